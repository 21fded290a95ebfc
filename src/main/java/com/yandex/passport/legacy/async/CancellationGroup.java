/*
 * Collects tokens so that one cancelAll() cancels each in insertion order, then empties the list
 * so the same tokens are not cancelled again by it.
 */
package com.yandex.passport.legacy.async;

import java.util.ArrayList;
import java.util.List;

public class CancellationGroup {
    private List<CancellationToken> tokens = new ArrayList<>();

    public void cancelAll() {
        for (CancellationToken token : tokens) {
            token.cancel();
        }
        tokens.clear();
    }

    public void add(CancellationToken token) {
        tokens.add(token);
    }
}
