/*
 * Holds a protocol buffer message whose only known field is a repeated list of BuiltInTypes
 * messages under field number 1, built either by parsing through PARSER or through the nested
 * Builder. Parsing reads tags until end of input, collects field 1 entries into a list and copies
 * every other field's bytes into unknownFields, so writeTo can emit them again after the items.
 * The Builder can share its list with messages it built and uses bit 0 of bitField0_ to mark when
 * it owns a private mutable copy, copying before any append so a built message's list is not
 * altered.
 */
package app.proto.items;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public final class ItemList extends
        GeneratedMessageLite implements
        MessageLiteOrBuilder {
    // Use ItemList.newBuilder() to construct.
    private ItemList(GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's unknown-field bytes are kept so a message built from a parsed one still
        // writes them back out.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the static default instance, which carries no unknown bytes; its items list is
     * filled afterwards by initFields in the static block.
     */
    private ItemList(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final ItemList defaultInstance;

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    public ItemList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final ByteString unknownFields;

    private ItemList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // items starts as the shared empty list, so a message with no field 1 entries still
        // returns a non-null list.
        initFields();
        // Bit 0 records whether items has been replaced by a fresh ArrayList; the first field 1
        // entry creates it and later ones only append.
        int mutable_bitField0_ = 0;
        ByteString.Output unknownFields =
                ByteString.newOutput();
        // Unknown fields are written into an in-memory ByteString output through a one-byte
        // buffer.
        CodedOutputStream output =
                CodedOutputStream.newInstance(unknownFields, 1);

        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField copies the field into output and returns false for an
                        // end-group tag, which also stops parsing.
                        if (!parseUnknownField(
                                input, output,
                                extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    // Tag 10 is field number 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                    // 10.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items = new ArrayList<BuiltInTypes>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(BuiltInTypes.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller such as Builder.mergeFrom can
            // still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message ends with a read-only
            // list and its captured unknown bytes.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
            }
            try {
                // Flushing pushes any bytes still held in the output's buffer into the ByteString
                // output before it is converted.
                output.flush();
            } catch (IOException e) {
            } finally {

                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * Builder.mergeFrom also parses through this object, which just runs the parsing constructor.
     */
    public static Parser<ItemList> PARSER =
            new AbstractParser<ItemList>() {
                public ItemList parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ItemList(input, extensionRegistry);
                }
            };

    @Override
    public Parser<ItemList> getParserForType() {
        return PARSER;
    }

    // repeated BuiltInTypes items = 1;
    private List<BuiltInTypes> items;
    /**
     * <code>repeated BuiltInTypes items = 1;</code>
     */
    public List<BuiltInTypes> getItemsList() {
        return items;
    }
    /**
     * <code>repeated BuiltInTypes items = 1;</code>
     */
    public int getItemsCount() {
        return items.size();
    }

    private void initFields() {
        items = Collections.emptyList();
    }
    /**
     * -1 means not yet checked, 1 true, 0 false; with no required fields the check only ever
     * stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
        // Unknown fields always follow the items, so their position relative to known fields may
        // differ from the input.
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cached after the first call; -1 marks not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each entry costs a one-byte tag, a varint length and its body; a 3-byte item takes 1
            // + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeMessageSize(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public ItemList.Builder newBuilderForType() {
        return newBuilder();
    }

    public static ItemList.Builder newBuilder() { return ItemList.Builder.create(); }

    public static ItemList.Builder newBuilder(ItemList prototype) {
        // Merging into an empty builder shares the prototype's read-only list rather than copying
        // it, until the builder appends.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ItemList.Builder toBuilder() {
        return newBuilder(this);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ItemList, ItemList.Builder>
            implements
            MessageLiteOrBuilder {
        // Construct using ItemList.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        private static ItemList.Builder create() {
            return new ItemList.Builder();
        }

        public ItemList.Builder clone() {
            // Building a snapshot first leaves this builder's list read-only, so neither the clone
            // nor this builder can change the other's entries without copying.
            return create().mergeFrom(buildPartial());
        }

        public ItemList getDefaultInstanceForType() {
            return ItemList.getDefaultInstance();
        }

        /**
         * No required fields exist, so build never throws the uninitialized exception.
         */
        public final boolean isInitialized() {
            return true;
        }

        public ItemList build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // If the builder owns a mutable list, it is wrapped read-only and the bit cleared, so
            // the next append makes a fresh copy instead of changing the built message's list.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items = items;
            return result;
        }

        public ItemList.Builder mergeFrom(ItemList other) {
            // Merging the default instance adds nothing, so it returns at once.
            if (other == ItemList.getDefaultInstance()) return this;
            if (!other.items.isEmpty()) {
                // An empty builder list simply takes other's read-only list and clears the bit so
                // a later append copies it; otherwise the list is made mutable and extended, e.g.
                // [a] merged with [b, c] gives [a, b, c].
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }

            }
            // Unknown bytes accumulate by concatenation, so merging the same message twice keeps
            // both copies.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        public ItemList.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ItemList parsedMessage = null;
            try {
                parsedMessage = ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Whatever was parsed before the error is still merged in the finally block, then
                // the exception is rethrown.
                parsedMessage = (ItemList) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;

        // repeated BuiltInTypes items = 1;
        private List<BuiltInTypes> items = Collections.emptyList();
        /**
         * Replaces a list that may be shared with a built message or another ItemList by an
         * ArrayList the builder owns; the copy happens only while the bit is clear.
         */
        private void ensureItemsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                items = new ArrayList<BuiltInTypes>(items);
                bitField0_ |= 0x00000001;
            }
        }
    }

    static {
        // getDefaultInstance returns this one shared object, built without parsing and given the
        // empty list.
        defaultInstance = new ItemList(true);
        defaultInstance.initFields();
    }
}
