package unnamed;

public class UnsupportedAuthHandler implements AuthProvider {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public hrf enroll(String password) {
        return hrf.a(new IllegalStateException());
    }

    @Override
    public hrf verify(String password) {
        return hrf.a(new IllegalStateException());
    }
}
