/*
 * Adapts a blob record to the BlobRecord interface used for uploads, passing each read straight
 * through to the blob. setFlags applies upload and verification results through the blob's
 * manifest as a single update.
 */
package unnamed;

import java.io.File;

public class UploadableMedia implements BlobRecord {
    private final BlobRecord2 blob;

    public UploadableMedia(BlobRecord2 blob) {
        this.blob = blob;
    }

    @Override
    public File getDirectory() {
        return blob.dataDirectory();
    }

    @Override
    public String getManifestName() {
        return blob.manifestId();
    }

    @Override
    public String getRecordId() {
        return blob.id();
    }

    @Override
    public String getMimeType() {
        return blob.mimetype();
    }

    @Override
    public String getHash() {
        return blob.hash();
    }

    @Override
    public long getSize() {
        return blob.size();
    }

    @Override
    public void setFlags(boolean uploaded, boolean verified) {
        // Not uploaded gives 10014 whatever verified is; uploaded but unverified gives 10013;
        // uploaded and verified gives 10015.
        int updateCode = !uploaded ? 10014 : !verified ? 10013 : 10015;
        blob.manifest().performUpdates(updateCode, () -> applyUploadState(uploaded, verified));
    }

    void applyUploadState(boolean uploaded, boolean verified) {
        // Both fields are set inside performUpdates; a false verified flag stores NOT_VERIFIED.
        blob.setUploaded(uploaded);
        blob.setVerificationState(verified ? VerificationState.VERIFIED : VerificationState.NOT_VERIFIED);
    }

    @Override
    public boolean isUploaded() {
        return blob.isUploaded();
    }

    @Override
    public boolean isVerified() {
        return blob.verificationState() == VerificationState.VERIFIED;
    }

    @Override
    public BlobMipmap getMipmapStore() {
        return blob.mipmap();
    }

    @Override
    public String toString() {
        return "<UploadableMedia record=" + blob + ">";
    }
}
