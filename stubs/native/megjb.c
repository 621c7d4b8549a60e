/* Stand-in for the billing SDK's native library libmegjb.so, which is not in the repository: empty. */
