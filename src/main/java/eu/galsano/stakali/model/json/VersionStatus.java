/*
 * Holds two integers, code and status, from a decoded reply, with getters, setters and a toString
 * printing both. Both read as 0 until they are set.
 */
package eu.galsano.stakali.model.json;

public class VersionStatus {
    private int code;
    private int status;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VersionStatus{" +
                "code=" + code +
                ", status=" + status +
                '}';
    }
}
