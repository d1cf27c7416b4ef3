/*
 * Two shared static flags for ad readiness and personalization, both initially false.
 */
package com.syritec.notesmily.configs;

public class Configs
{
    public static Boolean readyForAds = false;
    public static Boolean showPersonalizedAds = false;
}
