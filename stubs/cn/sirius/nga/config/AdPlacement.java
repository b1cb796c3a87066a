// Stand-in for the ad SDK's placement: the code id and accepted size of a requested ad.
package cn.sirius.nga.config;

public class AdPlacement {

    public String codeId;
    public int width;
    public int height;
    public int orientation;

    public static class Builder {
        private final AdPlacement placement = new AdPlacement();

        public Builder setCodeId(String codeId) {
            placement.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            placement.width = width;
            placement.height = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            placement.orientation = orientation;
            return this;
        }

        public AdPlacement build() {
            return placement;
        }
    }
}
