package com.pelraren.inuiserver;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.pelraren.server.media.right.IMediaRightCallBack;
import com.pelraren.server.media.right.IMediaRightManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host stand-in (tests only) of the InUIServer's billing-like "MediaRightService"; billing is not
 * rebuilt here. Every query is answered unpaid (no right held, nothing bound), unless a test's own
 * grant call set that right. A query without the user's open id is answered with an error
 * {code: 401, msg}.
 */
public class MediaRightService extends IMediaRightManager.Stub {

    public static final int CODE_NOT_LOGGED_IN = 401;

    private final Set<String> rights = ConcurrentHashMap.newKeySet();

    /**
     * A test's own call: the user holds the right to the VOD asset or VIP supplier code given.
     */
    public void grant(String outAssetIdOrSupplierCode) {
        rights.add(outAssetIdOrSupplierCode);
    }

    @Override
    public void queryVodRight(Bundle jsonParam, IMediaRightCallBack callBack) throws RemoteException {
        if (TextUtils.isEmpty(jsonParam.getString("openid"))) {
            callBack.onError(notLoggedIn());
            return;
        }
        String outAssetId = jsonParam.getString("outAssetId");
        try {
            callBack.onSuccess(new JSONObject()
                    .put("outAssetId", outAssetId)
                    .put("isHoldRight", rights.contains(outAssetId))
                    .put("expireTime", 0)
                    .put("released", 0)
                    .toString());
        } catch (JSONException e) {
            callBack.onError(e.toString());
        }
    }

    @Override
    public void queryVipRights(Bundle map, IMediaRightCallBack callBack) throws RemoteException {
        String openId = map.getString("openId");
        if (TextUtils.isEmpty(openId)) {
            callBack.onError(notLoggedIn());
            return;
        }
        try {
            JSONObject answer = new JSONObject();
            for (String supplierCode : map.getStringArray("supplierCodes")) {
                answer.put(supplierCode, new JSONObject()
                        .put("supplierCode", supplierCode)
                        .put("bindStatus", rights.contains(supplierCode)));
            }
            callBack.onSuccess(new JSONObject().put("openId", openId).put("rights", answer).toString());
        } catch (JSONException e) {
            callBack.onError(e.toString());
        }
    }

    private static String notLoggedIn() {
        return "{\"code\":" + CODE_NOT_LOGGED_IN + ",\"msg\":\"not logged in\"}";
    }
}
