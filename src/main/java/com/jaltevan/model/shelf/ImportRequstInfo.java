package com.jaltevan.model.shelf;

/**
 * One local file offered for import into the shelf: the same four fields the reader sends for a
 * TXT it opens (hash_key is the MD5 of the path, address the path itself).
 */
public class ImportRequstInfo {
    public String hash_key;
    public String local_name;
    public String address;
    public String file_type;
}
