/*
 * Holds one agenda entry as eight String properties, each read and written through a plain getter
 * and setter pair with no other logic. No constructor sets anything, so every property stays null
 * until its setter is called.
 */
package com.pelnonix.app.pojo;

public class AgendaBean {

    /**
     * Dates and times are kept as raw strings, and nothing here parses them or checks that
     * agenda_end_time falls after agenda_time.
     */
    private String agenda_date;
    private String agenda_desc;
    private String agenda_end_time;
    private String agenda_id;
    private String agenda_img_url;
    private String agenda_name;
    private String agenda_time;
    private String meeting_room;

    /**
     * The accessor names keep the underscored field names, so the id is read with getAgenda_id
     * rather than getAgendaId.
     */
    public String getAgenda_id() {
        return agenda_id;
    }

    public void setAgenda_id(String agenda_id) {
        this.agenda_id = agenda_id;
    }

    public String getAgenda_name() {
        return agenda_name;
    }

    public void setAgenda_name(String agenda_name) {
        this.agenda_name = agenda_name;
    }

    public String getMeeting_room() {
        return meeting_room;
    }

    public void setMeeting_room(String meeting_room) {
        this.meeting_room = meeting_room;
    }

    public String getAgenda_date() {
        return agenda_date;
    }

    public void setAgenda_date(String agenda_date) {
        this.agenda_date = agenda_date;
    }

    public String getAgenda_time() {
        return agenda_time;
    }

    public void setAgenda_time(String agenda_time) {
        this.agenda_time = agenda_time;
    }

    public String getAgenda_desc() {
        return agenda_desc;
    }

    public void setAgenda_desc(String agenda_desc) {
        this.agenda_desc = agenda_desc;
    }

    public String getAgenda_img_url() {
        return agenda_img_url;
    }

    public void setAgenda_img_url(String agenda_img_url) {
        this.agenda_img_url = agenda_img_url;
    }

    public String getAgenda_end_time() {
        return agenda_end_time;
    }

    public void setAgenda_end_time(String agenda_end_time) {
        this.agenda_end_time = agenda_end_time;
    }
}
