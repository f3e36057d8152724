/*
 * Lazily creates one shared holder that resolves the product info source from the service
 * registry.
 */
package app.product;

import core.ServiceHolder;
import core.ServiceKeys;
import core.Services;

public class ProductInfoHolder extends ServiceHolder<ProductInfoSource> {
	/**
	 * Volatile so the unlocked first check sees a fully built holder.
	 */
	public static volatile ProductInfoHolder instance = null;
	
	public static final ProductInfoHolder getInstance() {
		if (instance != null) {
			return instance;
		}
		
		// Locks on its own class, unlike ConfigServiceHolder; the inner check covers a thread that
		// created the holder while this one waited.
		synchronized (ProductInfoHolder.class) {
			if (instance != null) {
				return instance;
			}
			
			instance = new ProductInfoHolder();
			return instance;
		}
	}
	
	@Override
	public ProductInfoSource loadService() {
		return Services.find(ServiceKeys.PRODUCT_INFO, ProductInfoSource.class);
	}

	// Fallback used when no product info service is registered.
		@Override
	public ProductInfoSource createDefault() {
		return new NullProductInfoSource();
	}
	
}
