package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer

/**
 * Top-level accessor for [BooleanArraySerializer].
 *
 * It can be used to obtain a `KSerializer<BooleanArray>`.
 *
 * For more information, see [kotlinx.serialization.internal.BooleanArraySerializer].
 *
 * @see [kotlinx.serialization.internal.BooleanArraySerializer]
 */
public fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

/**
 * Top-level accessor for [ByteArraySerializer].
 *
 * It can be used to obtain a `KSerializer<ByteArray>`.
 *
 * For more information, see [ByteArraySerializer].
 *
 * @see [kotlinx.serialization.internal.ByteArraySerializer]
 */
public fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

/**
 * Top-level accessor for [CharArraySerializer].
 *
 * It can be used to obtain a `KSerializer<CharArray>`.
 *
 * For more information, see [CharArraySerializer].
 *
 * @see [kotlinx.serialization.internal.CharArraySerializer]
 */
public fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

/**
 * Top-level accessor for [DoubleArraySerializer].
 *
 * It can be used to obtain a `KSerializer<DoubleArray>`.
 *
 * For more information, see [DoubleArraySerializer].
 *
 * @see [kotlinx.serialization.internal.DoubleArraySerializer]
 */
public fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

/**
 * Top-level accessor for [FloatArraySerializer].
 *
 * It can be used to obtain a `KSerializer<FloatArray>`.
 *
 * For more information, see [FloatArraySerializer].
 *
 * @see [kotlinx.serialization.internal.FloatArraySerializer]
 */
public fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

/**
 * Top-level accessor for [IntArraySerializer].
 *
 * It can be used to obtain a `KSerializer<IntArray>`.
 *
 * For more information, see [IntArraySerializer].
 *
 * @see [kotlinx.serialization.internal.IntArraySerializer]
 */
public fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

/**
 * Top-level accessor for [ArrayListSerializer].
 *
 * It can be used to obtain a `KSerializer<List<T>>`.
 *
 * For more information, see [ArrayListSerializer].
 *
 * @see [kotlinx.serialization.internal.ArrayListSerializer]
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ArrayListSerializer(elementSerializer)

/**
 * Top-level accessor for [LongArraySerializer].
 *
 * It can be used to obtain a `KSerializer<LongArray>`.
 *
 * For more information, see [LongArraySerializer].
 *
 * @see [kotlinx.serialization.internal.LongArraySerializer]
 */
public fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

/**
 * Top-level accessor for [LinkedHashMapSerializer].
 *
 * It can be used to obtain a `KSerializer<Map<K, V>>`.
 *
 * For more information, see [LinkedHashMapSerializer].
 *
 * @see [kotlinx.serialization.internal.LinkedHashMapSerializer]
 */
public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Top-level accessor for [ShortArraySerializer].
 *
 * It can be used to obtain a `KSerializer<ShortArray>`.
 *
 * For more information, see [ShortArraySerializer].
 *
 * @see [kotlinx.serialization.internal.ShortArraySerializer]
 */
public fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * Makes KSerializer<T> nullable
 */
public fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> = if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)


/**
 * Top-level accessor for [UnitSerializer].
 *
 * It can be used to obtain a `KSerializer<Unit>`.
 *
 * For more information, see [UnitSerializer].
 *
 * @see [kotlinx.serialization.internal.UnitSerializer]
 */
public fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer

/**
 * These accessors extend each type's companion, so the call reads as Boolean.booleanSerializer()
 * without needing an instance.
 */
public fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

/**
 * Returns the shared singleton object, so repeated calls give the identical serializer and
 * allocate nothing.
 */
public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

/**
 * Typed as KSerializer<Char>, so it fits generic helpers such as listSerializer or
 * nullableSerializer above.
 */
public fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

/**
 * Declared non-null; wrap with nullableSerializer() when a Double value may be null.
 */
public fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

public fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

/**
 * Works as a map key serializer, e.g. mapSerializer(Int.intSerializer(),
 * String.stringSerializer()).
 */
public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

/**
 * Serializes a single Long; the LongArray form is served by longArraySerializer() above.
 */
public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

/**
 * Serializes non-null String only; String? needs String.stringSerializer().nullableSerializer().
 */
public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

/**
 * The unsigned accessors follow the same companion pattern and return shared objects from
 * kotlinx.serialization.
 */
public fun UByte.Companion.uByteSerializer(): KSerializer<UByte> = UByteSerializer

/**
 * Can serve as an element serializer, e.g. listSerializer(UInt.uIntSerializer()) for a List<UInt>.
 */
public fun UInt.Companion.uIntSerializer(): KSerializer<UInt> = UIntSerializer

public fun ULong.Companion.uLongSerializer(): KSerializer<ULong> = ULongSerializer

public fun UShort.Companion.uShortSerializer(): KSerializer<UShort> = UShortSerializer
