/*
 * Has no fields, so Gson reads every ads entry as an empty object.
 */
package com.pelrizo.futebolaovivo48.models;

public class Ads {
}
