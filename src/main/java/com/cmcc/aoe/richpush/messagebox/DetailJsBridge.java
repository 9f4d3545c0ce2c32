/*
 * Holds nothing; its constructor takes the detail activity but keeps no reference to it.
 */
package com.cmcc.aoe.richpush.messagebox;

/**
 * The object the detail page gives its pages as "aoe". No page calls into it here, so it offers no
 * method yet.
 */
class DetailJsBridge {

    DetailJsBridge(AOEMessagDetailActivity activity) {
    }
}
