#!/bin/sh
# Unpacks the support library AARs onto the class path and compiles the resources with Debian's
# aapt into R.java and target/resources.ap_, which Robolectric reads (see ../shared/BUILD.md).
set -e
t=target; a=$t/aar
mkdir -p $t/classes $a/test-classes $t/generated-sources/r $t/test-classes/com/android/tools
res=""; pkgs=""
for kind in main test; do
  for aar in $a/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    classes=$t/classes; [ $kind = test ] && classes=$a/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $classes
    done
    [ $kind = main ] || continue
    [ -d "$d/res" ] && res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    pkgs="$pkgs${pkgs:+:}$p"
  done
done
rm -rf $t/classes/META-INF $a/test-classes/META-INF
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.pelnonix.app\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
