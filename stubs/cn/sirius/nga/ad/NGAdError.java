// Stand-in for the ad SDK's load error.
package cn.sirius.nga.ad;

public class NGAdError {

    private final int code;
    private final String msg;

    NGAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
