/*
 * Holds one process-wide callback that RespTransformer invokes with each non-zero errcode and its
 * message before failing the request. setHandler replaces any earlier callback, and setting null
 * turns it off.
 */
package com.dalretec.modellib.net.resp;

public class SpecialRespCodeHandler {

    private static SpecialRespCodeHandler.Handler handler;

    public static SpecialRespCodeHandler.Handler getHandler() {
        return handler;
    }

    public static void setHandler(SpecialRespCodeHandler.Handler handler) {
        SpecialRespCodeHandler.handler = handler;
    }

    public interface Handler {

        boolean handle(int code, String message);

    }


}
