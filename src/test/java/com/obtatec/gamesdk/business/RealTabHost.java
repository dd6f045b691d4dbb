package com.obtatec.gamesdk.business;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, in place of Robolectric's ShadowTabHost, which
 * keeps the tabs in a list of its own, builds every tab's content at once and takes the view's
 * context for an Activity. Screens with tabs are tested with @Config(shadows = {Host, Spec}).
 */
public final class RealTabHost {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
