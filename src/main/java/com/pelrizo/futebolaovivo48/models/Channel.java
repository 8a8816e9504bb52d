/*
 * A channel with up to three sources, each with its own referer and user agent; Serializable so it
 * can ride in an intent, and its empty defaults remain for keys Gson does not find.
 */
package com.pelrizo.futebolaovivo48.models;

import java.io.Serializable;

public class Channel implements Serializable {

    public String channel_name = "";
    public String source1 = "";
    public String source2 = "";
    public String source3 = "";
    public String referer1 = "";
    public String referer2 = "";
    public String referer3 = "";
    public String user_agent1 = "";
    public String user_agent2 = "";
    public String user_agent3 = "";

    /**
     * ArrayAdapter shows this text as the row label.
     */
    @Override
    public String toString() {
        return channel_name;
    }

}
