/*
 * Turns a fragment tag string into a new instance of the matching dialog-themed fragment, so a
 * hosting activity can build its one screen from a name passed in an Intent extra. Each call
 * creates a fresh fragment, and an unrecognised tag yields null, which callers have to check.
 */
package com.obtatec.gamesdk.business;

import android.app.Fragment;

import com.obtatec.gamesdk.business.help.CustomerServiceFragment;
import com.obtatec.gamesdk.business.message.MyMessageFragment;
import com.obtatec.gamesdk.business.usercenter.MineFragment;
import com.obtatec.gamesdk.business.wallet.acoin.MyAcoinDetailFragment;
import com.obtatec.gamesdk.business.welfare.WelfareFragment;
import com.obtatec.gamesdk.business.welfare.event.EventFragment;
import com.obtatec.gamesdk.business.welfare.gameticket.GameTicketsFragment;
import com.obtatec.gamesdk.business.welfare.gameticket.GrabGameTicketFragment;
import com.obtatec.gamesdk.business.welfare.gameticket.MoreGameTicketFragment;
import com.obtatec.gamesdk.business.welfare.gift.GiftDetailFragment;
import com.obtatec.gamesdk.business.welfare.gift.GiftFragment;
import com.obtatec.gamesdk.business.welfareguide.WelfareGuideFragment;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;

public final class FragmentFactory
{
    /**
     * The tag must not be null, because a switch on a String calls hashCode on it and throws
     * NullPointerException. Matching is exact and case-sensitive, so "com.obtatec.pay.ic.message"
     * gives null rather than a MyMessageFragment.
     */
    public static Fragment createFragment(String tag)
    {
        // Typed as DialogThemeBaseFragment, so every case has to produce that subtype, though the
        // method returns a plain android.app.Fragment; it stays null when no case matches.
        DialogThemeBaseFragment fragment = null;
        switch (tag)
        {
            case "amigoplay.intent.action.GIFT":
                fragment = new GiftFragment();
                break;
            case "amigoplay.intent.action.GIFT_DETAIL":
                fragment = new GiftDetailFragment();
                break;
            case "amigoplay.intent.action.EVENT_LIST":
                fragment = new EventFragment();
                break;
            case "com.obtatec.pay.ic.WELFARE":
                fragment = new WelfareFragment();
                break;
            case "com.obtatec.pay.ic.GAME_TICKETS":
                fragment = new GameTicketsFragment();
                break;
            case "com.obtatec.pay.ic.MORE_GAME_TICKET":
                fragment = new MoreGameTicketFragment();
                break;
            case "com.obtatec.pay.ic.GRAB_GAME_TICKET":
                fragment = new GrabGameTicketFragment();
                break;
            case "amigoplay.intent.action.MY_ACOIN_DETAIL":
                fragment = new MyAcoinDetailFragment();
                break;
            case "com.obtatec.pay.ic.CUSTOMER_SERVICE":
                fragment = new CustomerServiceFragment();
                break;
            case "com.obtatec.pay.ic.MESSAGE":
                fragment = new MyMessageFragment();
                break;
            case "amigoplay.intent.action.MY_CENTER":
                fragment = new MineFragment();
                break;
            case "amigoplay.intent.action.WELFARE_GUIDE":
                fragment = new WelfareGuideFragment();
            // The WELFARE_GUIDE case has no break and runs on into default, which only breaks, so
            // it returns the WelfareGuideFragment all the same.
            default:
                break;
        }
        return fragment;
    }
}
