/*
 * Network hook a Manifest calls to push change sets and to disable syncing.
 */
package com.getkeepsafe.manifests;

public interface NetworkIO {

    void sync(ChangeSet changes, boolean isIncremental);

    void setEnabled(boolean enabled);
}
