package app.cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Decides, per data source, what is written to the disk cache and which cached forms may be
 * decoded.
 */
public abstract class DiskCacheStrategy {

  /**
   * Caches remote data, and transformed resources decoded from local data or from data read
   * from the data disk cache under an alternate cache key.
   */
  public static final DiskCacheStrategy AUTOMATIC =
      new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
          // Only remote data is cached, since local data can be read again cheaply.
          return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean decodeCachedResource() {
          return true;
        }

        @Override
        public boolean decodeCachedData() {
          return true;
        }

        @Override
        public boolean isResourceCacheable(
            boolean isFromAlternateCacheKey,
           DataSource dataSource,
           EncodeStrategy resourceState) {
          // Caches transformed resources only. A transformed resource from LOCAL is cached; one
          // from REMOTE is not, because the remote data itself already is.
          return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE)
              || (dataSource == DataSource.LOCAL))
              && resourceState == EncodeStrategy.TRANSFORMED;
        }
      };

  /** Caches remote data and every resource not already read from the resource disk or memory cache. */
  public static final DiskCacheStrategy ALL =
      new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
          return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean decodeCachedResource() {
          return true;
        }

        @Override
        public boolean decodeCachedData() {
          return true;
        }

        @Override
        public boolean isResourceCacheable(
            boolean isFromAlternateCacheKey,
             DataSource dataSource,
             EncodeStrategy resourceState) {
          // Skips resources that were just read from a cache, so they are not written back.
          return dataSource != DataSource.RESOURCE_DISK_CACHE
              && dataSource != DataSource.MEMORY_CACHE;
        }
      };

  /** Never caches anything. */
  public static final DiskCacheStrategy NONE =
      new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
          return false;
        }

        @Override
        public boolean decodeCachedResource() {
          return false;
        }

        @Override
        public boolean decodeCachedData() {
          return false;
        }

        @Override
        public boolean isResourceCacheable(
            boolean isFromAlternateCacheKey,
            DataSource dataSource,
            EncodeStrategy resourceState) {
          return false;
        }
      };

  /** Caches only data, never resources. */
  public static final DiskCacheStrategy DATA =
      new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
          // Unlike AUTOMATIC, this also caches LOCAL data; only data already read from the data
          // disk cache or memory is skipped.
          return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean decodeCachedResource() {
          return false;
        }

        @Override
        public boolean decodeCachedData() {
          return true;
        }

        @Override
        public boolean isResourceCacheable(
            boolean isFromAlternateCacheKey,
            DataSource dataSource,
            EncodeStrategy resourceState) {
          return false;
        }
      };

  /** Caches only resources. */
  public static final DiskCacheStrategy RESOURCE =
      new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
          return false;
        }

        @Override
        public boolean decodeCachedResource() {
          return true;
        }

        @Override
        public boolean decodeCachedData() {
          return false;
        }

        @Override
        public boolean isResourceCacheable(
            boolean isFromAlternateCacheKey,
            DataSource dataSource,
            EncodeStrategy resourceState) {
          // Same rule as ALL for resources, but raw data is never cached.
          return (dataSource != DataSource.RESOURCE_DISK_CACHE
                  && dataSource != DataSource.MEMORY_CACHE);
        }
      };

  /**
   * Returns {@code true} if data from the given source should be cached.
   *
   * @param dataSource The source of the data.
   */
  public abstract boolean isDataCacheable(
     DataSource dataSource);

  /** Returns {@code true} if cached resources should be decoded. */
  public abstract boolean decodeCachedResource();

  /** Returns {@code true} if cached data should be decoded. */
  public abstract boolean decodeCachedData();

  /**
   * Returns {@code true} if a resource from the given source, encoded with the given strategy,
   * should be cached.
   */
  public abstract boolean isResourceCacheable( boolean isFromAlternateCacheKey,
      DataSource dataSource,
      EncodeStrategy resourceState);
}
