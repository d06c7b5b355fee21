// Stand-in for an obfuscated AndroidX lifecycle base class: CollectionSizes only extends it.
package androidx.lifecycle;

public class h0_2 {
}
