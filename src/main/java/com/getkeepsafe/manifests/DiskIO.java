/*
 * Storage hook a Manifest uses to load and save its whole record set.
 */
package com.getkeepsafe.manifests;

import java.util.Collection;

public interface DiskIO {

    Collection<ManifestRecord> load();

    void save(Collection<ManifestRecord> records);
}
