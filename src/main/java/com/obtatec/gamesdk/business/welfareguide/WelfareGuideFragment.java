package com.obtatec.gamesdk.business.welfareguide;

import com.obtatec.gamesdk.business.welfare.WelfareFragment;

/**
 * The welfare guide: the welfare entries (tickets, gifts, events), opened with the user's details
 * instead of the unread flags.
 */
public class WelfareGuideFragment extends WelfareFragment {
}
