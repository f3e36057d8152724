package adaptermodule;

/** Marks an adapter whose rows report child-view clicks. */
public interface AdapterChildClickProvider {
}
