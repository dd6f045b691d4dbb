package com.obtatec.gsp;

/**
 * Corner of the screen the float button starts from.
 */
public enum GnEFloatingBoxPositionModel {
    /**
     * GnCommonConfig.sOriginPositionModel starts as LEFT_TOP until set otherwise.
     */
    LEFT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM, RIGHT_TOP
}
