package com.obnerel.commonsurport.support;

/**
 * Work done on a screen event (GspSdkReceiver holds one; nothing sets it yet).
 */
public interface Doer {
}
