package com.Cyrinex.sky.loveypicture.hd;

/**
 * Plain settings holder. inclined fills the fields directly from shared preferences, so string
 * fields are null when their key is absent. Each getter and setter pair reads or writes exactly
 * one field, named in its body.
 */
public class labeeb {
    public String attendees;
    public String blended;
    public long clipart;
    public String collins;
    public long interfaces;
    public long mini;
    public String oceans;
    public long requisite;
    public long sexes;
    public String splitting;
    public String suffer;

    public String finals() {
        return this.splitting;
    }

    public void plague(String str) {
        this.splitting = str;
    }

    public String precise() {
        return this.oceans;
    }

    public void beads(String str) {
        this.oceans = str;
    }

    public long boxing() {
        return this.mini;
    }

    public void equitable(long j) {
        this.mini = j;
    }

    public long roommate() {
        return this.interfaces;
    }

    public void hangs(long j) {
        this.interfaces = j;
    }

    public long vidyut() {
        return this.sexes;
    }

    public void disability(long j) {
        this.sexes = j;
    }

    public long tape() {
        return this.requisite;
    }

    public void abhisumat(long j) {
        this.requisite = j;
    }

    public long governing() {
        return this.clipart;
    }

    public void mammalian(long j) {
        this.clipart = j;
    }

    public String fertilizer() {
        return this.suffer;
    }

    public void unread(String str) {
        this.suffer = str;
    }

    public String startup() {
        return this.attendees;
    }

    public void struggle(String str) {
        this.attendees = str;
    }

    public String smoky() {
        return this.collins;
    }

    public void trench(String str) {
        this.collins = str;
    }

    public String palette() {
        return this.blended;
    }

    public void leads(String str) {
        this.blended = str;
    }
}
