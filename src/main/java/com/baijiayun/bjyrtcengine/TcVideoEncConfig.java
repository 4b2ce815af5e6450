/*
 * Supplies encoder presets for a video backend driven by a b_2.e_2 parameter object.
 * initSupportedVideoPropList fills the inherited lstVideoProps with named presets, each built by
 * createParam from a resolution code, frame rate and bitrate. Each TcVideoProps turns its code
 * into a width and height through convertToVideoResolution and hands them, with fps and bitrate,
 * to VideoBaseProps, while keeping the same e_2 object so updateProps can write changes back into
 * it. All presets use 15 fps; bitrates run from 80 to 1200.
 */
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcsdk.VideoBaseProps;
import com.baijiayun.bjyrtcsdk.VideoEncConfig;
import com.tencent.a.b_2;

public class TcVideoEncConfig extends VideoEncConfig {


    @Override
    protected void initSupportedVideoPropList() {
        // The add order is the list order; for example mobileHD passes code 112, which
        // convertToVideoResolution maps to 1280x720, at 15 fps and bitrate 1200.
        lstVideoProps.add(new TcVideoProps("mobileQVGA",createParam(56, 15, 250)));
        lstVideoProps.add(new TcVideoProps("mobileVGA",createParam(62, 15, 600)));
        lstVideoProps.add(new TcVideoProps("mobileHD",createParam(112, 15, 1200)));

        lstVideoProps.add(new TcVideoProps("mobile160x90",createParam(100, 15, 100)));
        lstVideoProps.add(new TcVideoProps("mobile120x120",createParam(1, 15, 80)));
        lstVideoProps.add(new TcVideoProps("mobile160x160",createParam(1, 15, 100)));
        lstVideoProps.add(new TcVideoProps("mobile270x270",createParam(1, 15, 200)));
        lstVideoProps.add(new TcVideoProps("mobile160x120",createParam(50, 15, 100)));

        lstVideoProps.add(new TcVideoProps("mobile240x180",createParam(52, 15, 150)));
        lstVideoProps.add(new TcVideoProps("mobile256x144",createParam(102, 15, 150)));
        lstVideoProps.add(new TcVideoProps("mobile280x210",createParam(54, 15, 200)));
        lstVideoProps.add(new TcVideoProps("mobile320x180",createParam(104, 15, 250)));
        lstVideoProps.add(new TcVideoProps("mobile400x300",createParam(58, 15, 300)));

        lstVideoProps.add(new TcVideoProps("mobile480x270",createParam(106, 15, 350)));
        lstVideoProps.add(new TcVideoProps("mobile480x360",createParam(60, 15, 400)));
        lstVideoProps.add(new TcVideoProps("mobile480x480",createParam(7, 15, 350)));
        lstVideoProps.add(new TcVideoProps("mobile640x360",createParam(108, 15, 550)));
        lstVideoProps.add(new TcVideoProps("mobile960x540",createParam(110, 15, 850)));
        lstVideoProps.add(new TcVideoProps("mobile960x720",createParam(64, 15, 1000)));

    }

    // a: resolution, b: resolution mode, c: fps, d: bitrate
    b_2.e_2 createParam(int videoResolution, int videoFps, int videoBitrate) {
        // A new object per call, so presets never share parameters and updateProps on one leaves
        // the others untouched.
        b_2.e_2 encParam = new b_2.e_2();
        encParam.a = videoResolution;
        // The resolution mode is 0 for every preset built here.
        encParam.b = 0;
        encParam.c = videoFps;
        encParam.d = videoBitrate;

        return encParam;
    }

    public VideoBaseProps.VideoResolution convertToVideoResolution(int converResolution) {
        int width;
        int height;
        // Codes with a case map to a fixed size, for example 62 gives 640x480; any code without a
        // case falls to the default of 320x240, the same size as 56.
        switch (converResolution) {
            case 112: {
                width = 1280;
                height = 720;
                break;
            }
            case 56: {
                width = 320;
                height = 240;
                break;
            }
            case 62: {
                width = 640;
                height = 480;
                break;
            }
            case 60: {
                width = 480;
                height = 360;
                break;
            }
            case 52:{
                width = 240;
                height = 180;
                break;
            }
            case 104: {
                width = 320;
                height = 180;
                break;
            }
            case 108: {
                width = 640;
                height = 360;
                break;
            }
            case 64: {
                width = 960;
                height = 720;
                break;
            }
            case 54: {
                width = 280;
                height = 210;
                break;
            }
            case 58: {
                width = 400;
                height = 300;
                break;
            }
            case 102: {
                width = 256;
                height = 144;
                break;
            }
            case 106: {
                width = 480;
                height = 270;
                break;
            }
            case 110: {
                width = 960;
                height = 540;
                break;
            }
            default: {
                width = 320;
                height = 240;
            }
        }
        return new VideoBaseProps.VideoResolution(width, height);

    }

    /**
     * An inner class, not static, because its constructor calls convertToVideoResolution on the
     * enclosing TcVideoEncConfig, so each instance needs one.
     */
    public class TcVideoProps extends VideoBaseProps {
        b_2.e_2 encParam;

        public TcVideoProps(String name, b_2.e_2 encParam) {
            super(name, convertToVideoResolution(encParam.a), encParam.c,encParam.d);
            this.encParam = encParam;
        }

        @Override
        public void updateProps() {
            encParam.d = bitRate;
            encParam.c = frameRate;
        }

        @Override
        public String toString() {
            // Reports fps and bitrate from encParam rather than the base fields, so it shows the
            // values as of the last updateProps; the last item is encParam.f, which this class
            // never sets.
            String result = "[" + name + ", " + resolution.width + "x" + resolution.height + "@" + encParam.c
                    + "fps, bps:" + encParam.d + ", resolutionMode:" + encParam.b
                    + ", enableAdjustRes:" + encParam.f+"]";
            return result;
        }
    }



}
