package com.obtatec.gamesdk.business.forum;

import com.obtatec.gamesdk.business.core.ui.BaseForumPage;
import com.obtatec.gameservice.config.GameConfig;

/**
 * Opens the forum on the current game's board: the board id (fid) is the game's id.
 */
public class ForumLauncher extends BaseForumPage {

    @Override
    protected String buildQuery() {
        // E.g. game id 1234 gives "fid=1234".
        return "fid=" + GameConfig.getGameId();
    }
}
