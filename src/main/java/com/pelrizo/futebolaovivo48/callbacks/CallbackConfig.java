/*
 * Gson target for the downloaded config; each list is filled from the JSON array of the same name,
 * or left null if absent.
 */
package com.pelrizo.futebolaovivo48.callbacks;

import com.pelrizo.futebolaovivo48.models.Ads;
import com.pelrizo.futebolaovivo48.models.Apps;
import com.pelrizo.futebolaovivo48.models.Channel;

import java.util.List;

public class CallbackConfig {

    public List<Apps> apps;
    public List<Ads> ads;
    public List<Channel> channels;

}
