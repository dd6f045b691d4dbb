/*
 * Maps a numeric command ID to the handler object that processes the HTTP task for that command.
 * Some cases also rewrite the ID kept in the command's assist info before the handler is built, so
 * later code sees the rewritten ID. Any ID not listed yields null, which the caller has to handle.
 */
package com.obtatec.account.sdk.core.factory;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetSmsIdentifyCodeGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.RefreshGVCGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult.GetOneKeyRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.potrait.GetPotraitGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.potrait.UploadPotraitGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GnHttpTaskHandlerFactory {
    public static GnHttpTaskBaseHandler getGnHttpTaskHandler(int commondID,
            HttpTaskCommand command) {
        LogUtil.i("正在执行  taskID：" + commondID);
        GnHttpTaskBaseHandler handler = null;
        switch (commondID) {
        case 9:
            handler = new RefreshGVCGnHttpTaskHandler(command);
            break;
            
        // ID 21 is rewritten to 22 and then runs on into case 22. It gets the same register-result
        // handler, and downstream code sees the command as 22.
        case 21:
            command.getHttpTaskCommondAssistInfo().setCommondID(22);
            // falls through to the register result handler

        case 22:
            handler = new GetOneKeyRegisterResultGnHttpTaskHandler(command);
            break;

        case 23:
            handler = new GetSmsIdentifyCodeGnHttpTaskHandler(command);
            break;

        case 67:
            // Stores the case's own ID in the assist info. That value then matches the ID used to
            // choose this handler, whatever was stored there before. Case 68 does the same.
            command.getHttpTaskCommondAssistInfo().setCommondID(67);
            handler = new UploadPotraitGnHttpTaskHandler(command);
            break;

        case 68:
            command.getHttpTaskCommondAssistInfo().setCommondID(68);
            handler = new GetPotraitGnHttpTaskHandler(command);
            break;

        case 69:
            handler = new GetUserProfileParTaskHandler(command);
            break;

        case 70:
            handler = new SetUserPropertiesTaskHandler(command);
            break;

        case 71:
            handler = new GetTokenGnHttpTaskHandler(command);
            break;

        case 72:
            handler = new GSPLoginGnHttpTaskHandler(command);
            break;

        case 73:
            handler = new GSPAutoLoginGnHttpTaskHandler(command);
            break;

        // Unlisted IDs, for example 10, leave handler as null and only the log line shows they
        // were requested.
        default:
            break;
        }
        return handler;
    }
}
