/*
 * Holds settings only and does no work of its own. No setter checks its input, so null or empty
 * strings are stored as given. A long field read before anything sets it is 0, which looks the
 * same as a stored zero. The fields are public, so code may read and write them directly or
 * through the accessors, and either way reaches the same value.
 */
package com.Cyrinex.sky.loveypicture.hd;

/**
 * Plain settings holder. inclined fills the fields directly from shared preferences; a string
 * field whose key is absent reads as "", except blended, which is then null. Each getter and
 * setter reads or writes the field it is named after.
 */
public class AppConfig {
    /**
     * Each String field is null until something sets it. Callers that read a field before it is
     * filled get null, not "".
     */
    public String attendees;
    public String blended;
    /**
     * The long fields start at 0, so reading one before it is filled cannot be told apart from a
     * stored 0.
     */
    public long clipart;
    public String collins;
    public long interfaces;
    public long mini;
    public String oceans;
    public long requisite;
    public long sexes;
    public String splitting;
    public String suffer;

    public String getSplitting() {
        return this.splitting;
    }

    public void setSplitting(String str) {
        this.splitting = str;
    }

    public String getOceans() {
        return this.oceans;
    }

    public void setOceans(String str) {
        this.oceans = str;
    }

    public long getMini() {
        return this.mini;
    }

    public void setMini(long j) {
        this.mini = j;
    }

    public long getInterfaces() {
        return this.interfaces;
    }

    public void setInterfaces(long j) {
        this.interfaces = j;
    }

    public long getSexes() {
        return this.sexes;
    }

    public void setSexes(long j) {
        this.sexes = j;
    }

    public long getRequisite() {
        return this.requisite;
    }

    public void setRequisite(long j) {
        this.requisite = j;
    }

    public long getClipart() {
        return this.clipart;
    }

    public void setClipart(long j) {
        this.clipart = j;
    }

    public String getSuffer() {
        return this.suffer;
    }

    public void setSuffer(String str) {
        this.suffer = str;
    }

    public String getAttendees() {
        return this.attendees;
    }

    public void setAttendees(String str) {
        this.attendees = str;
    }

    public String getCollins() {
        return this.collins;
    }

    public void setCollins(String str) {
        this.collins = str;
    }

    /**
     * This may return null when the key is absent, unlike the other string getters, so callers
     * must check for null before using the value.
     */
    public String getBlended() {
        return this.blended;
    }

    public void setBlended(String str) {
        this.blended = str;
    }
}
