/*
 * Declares protobuf-lite extensions that attach extra data to Kotlin-metadata style proto
 * messages, using the protobuf runtime bundled in kotlin-reflect. The static block builds each
 * extension descriptor with its containing message, field number and wire type when the class
 * initialises, which happens before registerAllExtensions can run. Parsers must pass a registry
 * filled by registerAllExtensions, or these fields are not decoded as extensions.
 */
package app.metadata;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

import app.proto.items.ProtoAnnotation;
import app.proto.items.ProtoClass;
import app.proto.items.ProtoConstructor;
import app.proto.items.ProtoEnumEntry;
import app.proto.items.ProtoFunction;
import app.proto.items.ProtoPackage;
import app.proto.items.ProtoProperty;
import app.proto.items.ProtoBuf;
import app.proto.items.ProtoType;
import app.proto.items.ProtoTypeParameter;

public final class MetadataExtensions {
   /**
    * Singular int32 extension on ProtoPackage at field 151; it reads as 0 when absent.
    */
   public static final GeneratedMessageLite.GeneratedExtension<ProtoPackage, Integer> packageFlags;
   /**
    * Repeated ProtoAnnotation list on ProtoClass at field 150; most annotation extensions here
    * reuse 150 because field numbers only need to be unique within each containing message.
    */
   public static final GeneratedMessageLite.GeneratedExtension<ProtoClass, List<ProtoAnnotation>> classAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoConstructor, List<ProtoAnnotation>> constructorAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoFunction, List<ProtoAnnotation>> functionAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertyAnnotation;
   /**
    * On ProtoProperty the getter and setter annotation lists take 152 and 153, so they do not
    * clash with propertyAnnotation at 150 or propertyCompileTimeValue at 151.
    */
   public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertyGetterAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertySetterAnnotation;
   /**
    * Singular message extension holding a property's constant value; when it is absent, reads
    * return the Value default instance.
    */
   public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, ProtoAnnotation.Argument.Value> propertyCompileTimeValue;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoEnumEntry, List<ProtoAnnotation>> enumEntryAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoTypeParameter, List<ProtoAnnotation>> typeParameterAnnotation;
   /**
    * Extends the ProtoBuf message type, not ProtoProperty or ProtoFunction, with an annotation
    * list at field 150.
    */
   public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf, List<ProtoAnnotation>> valueParameterAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension<ProtoType, List<ProtoAnnotation>> typeAnnotation;

   // Registers every extension declared here so they are recognised while parsing.
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
      // Each descriptor is keyed by its containing type and field number, so the two 151 entries
      // and the many 150 entries do not collide in the registry.
      registry.add(packageFlags);
      registry.add(classAnnotation);
      registry.add(constructorAnnotation);
      registry.add(functionAnnotation);
      registry.add(propertyAnnotation);
      registry.add(propertyGetterAnnotation);
      registry.add(propertySetterAnnotation);
      registry.add(propertyCompileTimeValue);
      registry.add(enumEntryAnnotation);
      registry.add(typeParameterAnnotation);
      registry.add(valueParameterAnnotation);
      registry.add(typeAnnotation);
   }

   static {
      // The arguments are the containing default, a default value of 0, no message default, no
      // enum map, field 151, the wire type and the boxed Java type.
      packageFlags = GeneratedMessageLite.newSingularGeneratedExtension(ProtoPackage.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
      ProtoClass classDefault = ProtoClass.getDefaultInstance();
      ProtoAnnotation annotationDefault = ProtoAnnotation.getDefaultInstance();
      // Repeated message extensions pass the element default instance used to parse each entry, no
      // enum map, the field number, the MESSAGE type, unpacked (packing applies only to scalars)
      // and the element class.
      classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(classDefault, annotationDefault, null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoConstructor.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoFunction.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      // The Value default instance appears twice: once as the value returned when the field is
      // absent and once as the prototype used to parse it.
      propertyCompileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(ProtoProperty.getDefaultInstance(), ProtoAnnotation.Argument.Value.getDefaultInstance(), ProtoAnnotation.Argument.Value.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoAnnotation.Argument.Value.class);
      enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoEnumEntry.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoTypeParameter.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      valueParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
      typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoType.getDefaultInstance(), ProtoAnnotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoAnnotation.class);
   }
}
