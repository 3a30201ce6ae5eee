package unnamed;

public interface AuthProvider {
    boolean isAvailable();
    hrf enroll(String key);
    hrf verify(String key);
}
