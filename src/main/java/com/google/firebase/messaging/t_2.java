package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class t_2 {
    public static final ProtobufEncoder ENCODER;

    static {
        ProtobufEncoder.Builder encoders = ProtobufEncoder.builder();
        // The generated configurator registers the object encoders of ProtoEncoderDoNotUse,
        // MessagingClientEventExtension and MessagingClientEvent; the builder keeps no class among
        // both object and value encoders.
        encoders.configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG);
        ENCODER = encoders.build();
    }
}
