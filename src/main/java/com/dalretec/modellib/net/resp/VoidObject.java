package com.dalretec.modellib.net.resp;

/**
 * The data of a reply that carries none. RespTransformer puts the shared instance in place of a
 * null data, so the Single still has a value to emit.
 */
public class VoidObject {

    private static final VoidObject INSTANCE = new VoidObject();

    @SuppressWarnings("unchecked")
    public static <T> T getInstance() {
        return (T) INSTANCE;
    }
}
