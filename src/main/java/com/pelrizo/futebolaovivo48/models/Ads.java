package com.pelrizo.futebolaovivo48.models;

public class Ads {

    public String ad_status;
    public String ad_type;

}
