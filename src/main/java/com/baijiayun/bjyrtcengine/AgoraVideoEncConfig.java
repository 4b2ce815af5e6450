/*
 * Builds a fixed catalogue of encoder presets for the VideoEncConfig base class. The overridden
 * initSupportedVideoPropList appends sixteen named entries to the inherited lstVideoProps, and
 * each entry wraps its own b_2 instance. The inner AgoraVideoProps takes its VideoBaseProps values
 * (resolution, frame rate, bit rate) from that wrapped object. updateProps later writes the frame
 * rate and bit rate back into it, so the wrapped object only matches later edits made through the
 * base class after updateProps runs.
 */
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcsdk.VideoBaseProps;
import com.baijiayun.bjyrtcsdk.VideoEncConfig;

import io.agora.rtc.video.b_2;

public class AgoraVideoEncConfig extends VideoEncConfig {
    /**
     * Entries are appended in the order written, from mobileQVGA to mobile960x720. Every entry
     * shares FRAME_RATE_FPS_15, the third argument -1 and ORIENTATION_MODE_ADAPTIVE, so entries
     * differ only in name and in the first b_2 constant. The method only adds, so calling it twice
     * on the same list appends a second set with the same names.
     */
    @Override
    protected void initSupportedVideoPropList() {
        // The string is used only as the preset name passed to the base props, where toString
        // prints it first; it is not passed into b_2.
        lstVideoProps.add(new AgoraVideoProps("mobileQVGA",
                new b_2(b_2.g,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)));

        lstVideoProps.add(new AgoraVideoProps("mobileVGA",
                new b_2(b_2.m,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobileHD",
                new b_2(b_2.p,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile120x120",
                new b_2(b_2.a,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile160x120",
                new b_2(b_2.b,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile180x180",
                new b_2(b_2.c,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile240x180",
                new b_2(b_2.d,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile240x240",
                new b_2(b_2.f,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile320x180",
                new b_2(b_2.e,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile424x240",
                new b_2(b_2.h,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile360x360",
                new b_2(b_2.i,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile480x360",
                new b_2(b_2.j,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile480x480",
                new b_2(b_2.l,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile640x360",
                new b_2(b_2.k,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile840x480",
                new b_2(b_2.n,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );

        lstVideoProps.add(new AgoraVideoProps("mobile960x720",
                new b_2(b_2.o,
                        b_2.b_3.FRAME_RATE_FPS_15,
                        -1,
                        b_2.c_2.ORIENTATION_MODE_ADAPTIVE)
                )
        );
    }

    /**
     * This is an inner (non-static) class, so each instance is bound to an enclosing
     * AgoraVideoEncConfig; initSupportedVideoPropList supplies that outer instance implicitly.
     */
    public class AgoraVideoProps extends VideoBaseProps {
        /**
         * The same b_2 object is read by the constructor and toString and changed by updateProps,
         * so changes made through this public field appear in the min, orientation and
         * degradationPrefer parts of toString.
         */
        public b_2 agoraVideoEncoderConfig;

        public AgoraVideoProps(String name, b_2 agoraVideoEncoderConfig) {
            // The base resolution is built from q.a and q.b of the wrapped object, and r and t
            // fill the last two base arguments. A null config throws here, before the field is
            // assigned.
            super(name,
                    new VideoBaseProps.VideoResolution(
                            agoraVideoEncoderConfig.q.a,
                            agoraVideoEncoderConfig.q.b),
                    agoraVideoEncoderConfig.r,
                    agoraVideoEncoderConfig.t);

            this.agoraVideoEncoderConfig = agoraVideoEncoderConfig;
        }

        @Override
        public void updateProps() {
            // Copies the base-class frameRate and bitRate into r and t, the fields the constructor
            // read them from, so edits to the base values reach the wrapped object only when this
            // is called.
            agoraVideoEncoderConfig.r = frameRate;
            agoraVideoEncoderConfig.t = bitRate;
        }

        @Override
        public String toString() {
            // Mixes base-class state (name, resolution, frameRate, bitRate) with u, v and w read
            // live from the wrapped object. The value labelled max is the base bitRate, while the
            // value labelled min comes from u.
            return new String(
                    "["
                    + name
                    + ", "
                    + resolution.width
                    + "x"
                    + resolution.height
                    + "@"
                    + frameRate
                    + "fps, min:"
                    + agoraVideoEncoderConfig.u
                    + ", max:"
                    + bitRate
                    + ", orientation:"
                    + agoraVideoEncoderConfig.v
                    + ", degradationPrefer:"
                    + agoraVideoEncoderConfig.w
                    + "]");
        }
    }
}
