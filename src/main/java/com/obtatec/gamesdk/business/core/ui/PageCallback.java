package com.obtatec.gamesdk.business.core.ui;

/**
 * Handed by a pager to its first page and kept by the page's state helper.
 */
public interface PageCallback {
}
