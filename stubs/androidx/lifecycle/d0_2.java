// Stand-in for an obfuscated AndroidX lifecycle base class: ListViewModel only extends it.
package androidx.lifecycle;

public class d0_2 {
}
