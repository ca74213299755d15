package eu.galsano.stakali.model.json;

/**
 * Pairs a version name with its integer code, both set once by the constructor and exposed by no
 * getter.
 */
public class Version {
    private String versionName;
    private int versionCode;

    public Version(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
