package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.util.ModelUtil;
import com.oblera.shared.events.util.Preconditions;

public class Provider extends SchemaObjectWithType {

    public Provider(String client) {
        Preconditions.checkNotNull(client);
        // The null check above gives a bare NullPointerException; this one also requires
        // [a-z0-9-.]+.
        ModelUtil.checkValidClientId(client);
        // The organisation part is fixed, so client "mysite" always gives
        // "sdrn:oblera:client:mysite".
        id = SchemaObjectWithoutType.buildSdrnId("oblera", "client", client); // This will always be Oblera
    }

    // Supported product types.
    public static enum ProductType {
        Web,
        ResponsiveWeb,
        /**
         * Serialized as "M-Site" because a hyphen cannot appear in a Java constant name.
         */
        @SerializedName("M-Site") MSite,
        AndroidApp,
        iOSApp,
        AndroidTabletApp,
        iPadApp,
        WindowsPhoneApp,
        HybridApp,
        ReactNativeApp,
        UniversalWindowsPlatform,
        Other
    }

    // Supported components.
    public static enum Component {
        knocker,
        identity,
        ImageClassifier,
        ImageSimilarity,
        messaging,
        payments,
        privacy,
        pulse,
        smpstream,
        trust_reputation,
        zeus
    }

    @SerializedName("@id")
    public String id;
    public String product;
    public String component;
    public String author;

    /**
     * The variant or tag of a product, describing unique differences between similar products.
     */
    public String productTag;

    public ProductType productType;
}
