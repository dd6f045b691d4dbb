package com.obtatec.sdk;

/**
 * The SDK's release, read by reflection by the service layer's SdkVersionInfo.
 */
public final class AmigoGameSDKBuild {

    /**
     * Looked up by reflection under these exact names; renaming them breaks that lookup.
     */
    public static final String RELEASE_VERSION_NAME = "1.0";

    public static final int RELEASE_VERSION_CODE = 1;

    private AmigoGameSDKBuild() {
    }
}
