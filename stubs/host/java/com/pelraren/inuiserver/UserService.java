package com.pelraren.inuiserver;

import android.os.RemoteException;

import com.pelraren.server.user.IUserCallBack;
import com.pelraren.server.user.IUserManager;
import com.pelraren.server.user.UserConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host stand-in (tests only) of the InUIServer's sign-in service "UserService"; sign-in is not
 * rebuilt here. Nobody is logged in until a test's own logIn call; key logins and QR scans are
 * refused. It answers UserManager's methods with the codes of server.user.UserConstant: getUserInfo
 * 102 with the user JSON (none when logged out), status changes 201 (logIn, updateUserInfo) and 103
 * (loginOut) to the clients that asked for userStatusListener.
 */
public class UserService extends IUserManager.Stub {

    private final Map<String, IUserCallBack> callBacks = new ConcurrentHashMap<>();
    private final Set<String> statusListeners = ConcurrentHashMap.newKeySet();
    private volatile String userJson;

    /**
     * A test's own sign-in of the user given as JSON (openId, userName, token ...).
     */
    public void logIn(String userJson) {
        this.userJson = userJson;
        tellStatus(UserConstant.CODE_USER_STATUS_CHANGE, userJson);
    }

    @Override
    public void execute(String cookie, String method, String params) {
        switch (method) {
            case "userStatusListener":
                statusListeners.add(cookie);
                break;
            case "getUserInfo":
                answer(cookie, true, UserConstant.CODE_ON_GET_USERINFO, userJson);
                break;
            case "loginOut":
                userJson = null;
                tellStatus(UserConstant.CODE_ON_LOGOUT, null);
                break;
            case "updateUserInfo":
                updateUserInfo(cookie, params);
                break;
            case "loginByKey":
                answer(cookie, false, UserConstant.CODE_ON_LOGIN, "sign-in stand-in: no login by key");
                break;
            case "startRepeatScan":
                answer(cookie, false, UserConstant.CODE_REPEAT_SCAN, "sign-in stand-in: no QR login");
                break;
            case "stopRepeatScan":
                break;
            default:
                answer(cookie, false, 2, "unknown method " + method);
        }
    }

    /**
     * Only the signed-in user's tokens are renewed.
     */
    private void updateUserInfo(String cookie, String accessJson) {
        String user = userJson;
        if (user == null) {
            answer(cookie, false, UserConstant.CODE_ON_UPDATE_USERINFO, "not logged in");
            return;
        }
        try {
            JSONObject access = new JSONObject(accessJson);
            JSONObject updated = new JSONObject(user)
                    .put("token", access.optString("accessToken"))
                    .put("refreshToken", access.optString("refreshToken"));
            userJson = updated.toString();
            tellStatus(UserConstant.CODE_USER_STATUS_CHANGE, userJson);
        } catch (JSONException e) {
            answer(cookie, false, UserConstant.CODE_ON_UPDATE_USERINFO, e.toString());
        }
    }

    @Override
    public String executeSync(String cookie, String method, String params) {
        return "getUserInfo".equals(method) ? userJson : null;
    }

    @Override
    public void registerCallBack(String cookie, IUserCallBack callBack) {
        if (callBack != null) {
            callBacks.put(cookie, callBack);
        }
    }

    @Override
    public void unRegisterCallBack(String cookie, IUserCallBack callBack) {
        callBacks.remove(cookie);
        statusListeners.remove(cookie);
    }

    private void tellStatus(int code, String data) {
        for (String cookie : statusListeners) {
            answer(cookie, true, code, data);
        }
    }

    private void answer(String cookie, boolean success, int code, String text) {
        IUserCallBack callBack = callBacks.get(cookie);
        if (callBack == null) {
            return;
        }
        try {
            if (success) {
                callBack.onSuccess(cookie, code, text);
            } else {
                callBack.onError(cookie, code, text);
            }
        } catch (RemoteException e) {
            callBacks.remove(cookie);
        }
    }
}
