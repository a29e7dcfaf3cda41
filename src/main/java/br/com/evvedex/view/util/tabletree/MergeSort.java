/*
 * Sorts the given array in place with a bottom-up merge. Runs of width 1, 2, 4 and so on are
 * merged in pairs into a scratch array and copied back. The subclass's compareElementsAt decides
 * the order by reading toSort at the two positions. The sorted array is also returned as a new
 * ArrayList.
 */
package br.com.evvedex.view.util.tabletree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ordenação estável por intercalação; a subclasse compara os elementos de toSort pelas
 * posições.
 */
public abstract class MergeSort {

    protected Object[] toSort;

    public abstract int compareElementsAt(int a, int b);

    public List sort(Object[] array) {
        toSort = array;
        Object[] aux = new Object[array.length];
        // For 5 elements the widths are 1, 2 and 4. At width 4 only the start 0 runs, since 0 < 5
        // - 4; it merges positions 0..3 with position 4.
        for (int largura = 1; largura < array.length; largura *= 2) {
            for (int inicio = 0; inicio < array.length - largura; inicio += 2 * largura) {
                int meio = inicio + largura;
                int fim = Math.min(inicio + 2 * largura, array.length);
                int i = inicio, j = meio, k = inicio;
                while (i < meio && j < fim) {
                    // Taking the left element when the comparison is 0 keeps equal elements in
                    // their original order, which makes the sort stable. compareElementsAt still
                    // reads unmerged values here, because toSort is only overwritten after the
                    // whole pair is merged.
                    aux[k++] = compareElementsAt(i, j) <= 0 ? toSort[i++] : toSort[j++];
                }
                while (i < meio) {
                    aux[k++] = toSort[i++];
                }
                while (j < fim) {
                    aux[k++] = toSort[j++];
                }
                // Only the merged range is copied back. A trailing run with no partner is never
                // touched by the loop, so it stays in place in toSort.
                System.arraycopy(aux, inicio, toSort, inicio, fim - inicio);
            }
        }
        return new ArrayList(Arrays.asList(toSort));
    }
}
