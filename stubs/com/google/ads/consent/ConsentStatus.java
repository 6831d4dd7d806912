/*
 * Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * server cannot be reached: only the members that MainActivity calls.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
