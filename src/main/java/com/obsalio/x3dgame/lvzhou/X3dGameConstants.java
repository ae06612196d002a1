/*
 * Constants for recording in preferences whether the user has agreed to the terms, plus the
 * addresses of the user agreement and privacy policy texts.
 */
package com.obsalio.x3dgame.lvzhou;

public class X3dGameConstants {


    public final static String PREFERENCE_NAME_X3D_PROTOCOL = "x3d_protocol";
    public final static String PREFERENCE_KEY_X3D_PROTOCOL_HAVE_AGREE = "protocol_have_agree";

    public final static String URL_X3D_GAME_USER = "http://manager.game.example/api/privacy/app/user_agreement.txt";
    public final static String URL_X3D_GAME_PRIVACY = "http://manager.game.example/api/privacy/app/user_privacy.txt";
}
