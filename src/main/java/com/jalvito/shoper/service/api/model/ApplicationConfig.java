/*
 * Holds shop-wide settings read from JSON: Gson fills each private field from the key named in its
 * @SerializedName annotation, and callers read the values back through the matching getters,
 * because there are no setters or constructors. Nearly every setting is kept as the raw String
 * from the payload, even where its name suggests a flag, count or id; only the license, default
 * language and default currency ids are ints. Java field names can be renamed freely, but each
 * annotation string must match the incoming key exactly, or that field silently stays null or 0.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java serialization derives one
 * from the class shape; adding or removing fields or public methods changes it, and instances
 * serialized before the change then fail to deserialize.
 */
public class ApplicationConfig implements Serializable {

    /**
     * Each String field is null when its key is missing or explicitly null in the payload, so
     * callers must check for null before trimming, comparing or parsing.
     */
    @SerializedName("shop_url")
    private String shopUrl;
    @SerializedName("shop_name")
    private String shopName;
    /**
     * Stored as received; nothing in this class checks its format, so any text passes through
     * unchanged to callers.
     */
    @SerializedName("shop_email")
    private String shopEmail;
    @SerializedName("shop_company_name")
    private String shopCompanyName;
    @SerializedName("shop_phone")
    private String shopPhone;
    @SerializedName("shop_tax_id")
    private String shopTaxId;
    /**
     * The two address lines are kept apart from shopFullAddress below, and this class never joins
     * them, so the full address is whatever text the payload carried.
     */
    @SerializedName("shop_address_1")
    private String shopAddress1;
    @SerializedName("shop_address_2")
    private String shopAddress2;
    @SerializedName("shop_city")
    private String shopCity;
    @SerializedName("shop_zip_code")
    private String shopZipCode;
    @SerializedName("shop_province")
    private String shopProvince;
    @SerializedName("shop_country")
    private String shopCountry;
    @SerializedName("shop_trade")
    private String shopTrade;
    @SerializedName("shop_regon")
    private String shopRegon;
    /**
     * Kept as text, so Gson's String handling applies: a JSON boolean true is stored as "true" and
     * a JSON number 1 as "1", and any check on this value has to accept the form the payload
     * actually uses.
     */
    @SerializedName("shop_off")
    private String shopOff;
    @SerializedName("shop_full_address")
    private String shopFullAddress;

    /**
     * The product_defaults group holds ids as Strings, unlike the int licenseId below; comparing
     * one with an int id needs Integer.parseInt, which throws NumberFormatException for null,
     * empty or non-numeric text.
     */
    @SerializedName("product_defaults_tax_id")
    private String productDefaultsTaxId;
    @SerializedName("product_defaults_code")
    private String productDefaultsCode;
    /**
     * A numeric JSON value keeps its literal text, so a stock sent as 12.50 is stored as "12.50",
     * neither rounded nor reformatted, because Gson returns the number token as written.
     */
    @SerializedName("product_defaults_stock")
    private String productDefaultsStock;
    @SerializedName("product_defaults_warn_level")
    private String productDefaultsWarnLevel;
    @SerializedName("product_defaults_order")
    private String productDefaultsOrder;
    /**
     * Text, so JSON false arrives as "false" and JSON 0 as "0"; both are non-null and non-empty,
     * so a plain null or isEmpty check treats either one as set.
     */
    @SerializedName("product_defaults_active")
    private String productDefaultsActive;
    @SerializedName("product_defaults_weight")
    private String productDefaultsWeight;
    @SerializedName("product_defaults_unit_id")
    private String productDefaultsUnitId;
    @SerializedName("product_defaults_availability_id")
    private String productDefaultsAvailabilityId;
    @SerializedName("product_defaults_delivery_id")
    private String productDefaultsDeliveryId;
    /**
     * One of three primitive ints: a missing or JSON null key leaves it at 0, a quoted numeric
     * string such as "42" is parsed to 42, and a non-integer value such as 4.5 or "abc" makes Gson
     * throw JsonSyntaxException for the whole object.
     */
    @SerializedName("license_id")
    private int licenseId;

    /**
     * The shopping_ settings are all Strings with no default assigned here, so a payload that
     * omits one of these keys yields null rather than a neutral value, and callers should treat
     * null as unset.
     */
    @SerializedName("shopping_allow_product_different_currency")
    private String shoppingAllowProductDifferentCurrency;
    @SerializedName("shopping_price_levels")
    private String shoppingPriceLevels;
    @SerializedName("shopping_save_basket")
    private String shoppingSaveBasket;
    @SerializedName("shopping_update_stock_on_buy")
    private String shoppingUpdateStockOnBuy;
    @SerializedName("shopping_basket_adding")
    private String shoppingBasketAdding;
    @SerializedName("shopping_allow_to_buy_not_reg")
    private String shoppingAllowToBuyNotReg;
    @SerializedName("shopping_order_via_token")
    private String shoppingOrderViaToken;
    @SerializedName("shopping_confirm_order")
    private String shoppingConfirmOrder;
    /**
     * Kept as text; a caller needing a number must parse it, and new BigDecimal("0.5") accepts a
     * fractional value that Integer.parseInt would reject.
     */
    @SerializedName("shopping_min_prod_quantity")
    private String shoppingMinProdQuantity;
    @SerializedName("shopping_off")
    private String shoppingOff;
    @SerializedName("shopping_products_allow_zero")
    private String shoppingProductsAllowZero;
    @SerializedName("shopping_allow_overselling")
    private String shoppingAllowOverselling;
    /**
     * The two parcel status ids come from distinct keys and compare as Strings with equals, so "3"
     * and "03" count as different values.
     */
    @SerializedName("shopping_parcel_create_status_id")
    private String shoppingParcelCreateStatusId;
    @SerializedName("shopping_parcel_send_status_id")
    private String shoppingParcelSendStatusId;
    @SerializedName("shopping_shipping_extra_step")
    private String shoppingShippingExtraStep;
    /**
     * A day count held as text: "14" parses to 14 with Integer.parseInt, but an empty string
     * throws, so it should be parsed defensively.
     */
    @SerializedName("shopping_newproducts_days")
    private String shoppingNewproductsDays;
    @SerializedName("shopping_newproducts_mode")
    private String shoppingNewproductsMode;
    @SerializedName("shopping_bestseller_days")
    private String shoppingBestsellerDays;
    @SerializedName("shopping_bestseller_mode")
    private String shoppingBestsellerMode;
    @SerializedName("shopping_bestseller_algorithm")
    private String shoppingBestsellerAlgorithm;
    /**
     * Gson matches the annotation text literally, so the spelling comparision in this key must
     * stay exactly as written; any other spelling leaves the field null unless the payload changes
     * too.
     */
    @SerializedName("shopping_price_comparision_field")
    private String shoppingPriceComparisionField;
    /**
     * Read from the shopping_ key, while shippingAddPaymentCostToFreeShipping below comes from a
     * separate shipping_ key; the class keeps both and never reconciles them, so callers choose
     * which one to consult.
     */
    @SerializedName("shopping_add_payment_cost_to_free_shipping")
    private String shoppingAddPaymentCostToFreeShipping;
    /**
     * Paired with shippingVolumetricWeightEnable in the same way as the free-shipping pair above.
     */
    @SerializedName("shopping_volumetric_weight_enable")
    private String shoppingVolumetricWeightEnable;
    @SerializedName("shopping_promo_codes_enable")
    private String shoppingPromoCodesEnable;

    @SerializedName("product_notifies_enable")
    private String productNotifiesEnable;
    @SerializedName("registration_enable")
    private String registrationEnable;
    @SerializedName("registration_confirm")
    private String registrationConfirm;
    @SerializedName("registration_login_to_see_price")
    private String registrationLoginToSeePrice;
    /**
     * Kept as raw text, so a discount sent as 5.00 stays "5.00"; string equality with "5" then
     * fails, and a numeric comparison needs parsing first.
     */
    @SerializedName("registration_new_cust_discount")
    private String registrationNewCustDiscount;
    @SerializedName("registration_require_address")
    private String registrationRequireAddress;
    /**
     * This key is separate from the shopping_ key above, so both values may be present and may
     * differ.
     */
    @SerializedName("shipping_add_payment_cost_to_free_shipping")
    private String shippingAddPaymentCostToFreeShipping;
    @SerializedName("shipping_volumetric_weight_enable")
    private String shippingVolumetricWeightEnable;
    /**
     * Compared as text, so differences in case or surrounding whitespace in the payload make
     * equals checks fail.
     */
    @SerializedName("product_search_type")
    private String productSearchType;
    @SerializedName("product_search_all_tokens")
    private String productSearchAllTokens;
    @SerializedName("product_search_code")
    private String productSearchCode;
    @SerializedName("product_search_short_description")
    private String productSearchShortDescription;
    @SerializedName("product_search_description")
    private String productSearchDescription;

    @SerializedName("digital_product_unlocking_status")
    private String digitalProductUnlockingStatus;
    @SerializedName("digital_product_send_via_email")
    private String digitalProductSendViaEmail;
    /**
     * Held as unparsed text with no unit stored alongside it, and this class does not say which
     * unit the number counts.
     */
    @SerializedName("digital_product_link_expiration_time")
    private String digitalProductLinkExpirationTime;
    /**
     * Text, not int: a JSON value of 3 arrives as "3", and a caller adding to it must parse first,
     * because "3" + 1 concatenates to "31".
     */
    @SerializedName("digital_product_number_of_downloads")
    private String digitalProductNumberOfDownloads;
    @SerializedName("comment_enable")
    private String commentEnable;
    @SerializedName("comment_for_users")
    private String commentForUsers;
    @SerializedName("comment_moderation")
    private String commentModeration;
    @SerializedName("loyalty_enable")
    private String loyaltyEnable;

    /**
     * A page size kept as text; "0" or a negative number still parses without error, so a caller
     * dividing by the parsed value must check it first.
     */
    @SerializedName("blog_items_per_page")
    private String blogItemsPerPage;
    @SerializedName("blog_comments_enable")
    private String blogCommentsEnable;
    @SerializedName("blog_comments_for_users")
    private String blogCommentsForUsers;
    @SerializedName("blog_comments_moderation")
    private String blogCommentsModeration;
    @SerializedName("blog_download_enable")
    private String blogDownloadEnable;
    @SerializedName("blog_download_for_users")
    private String blogDownloadForUsers;
    /**
     * Holds a format pattern as text, which this class neither validates nor applies.
     */
    @SerializedName("blog_news_default_url_format")
    private String blogNewsDefaultUrlFormat;
    @SerializedName("blog_category_default_url_format")
    private String blogCategoryDefaultUrlFormat;
    @SerializedName("blog_use_new_url_namespace")
    private String blogUseNewUrlNamespace;

    /**
     * Passed through as text; if a caller hands it to java.time.ZoneId.of, a null or unknown id
     * throws, so validation belongs at the point of use.
     */
    @SerializedName("locale_timezone")
    private String localeTimezone;
    @SerializedName("locale_default_weight")
    private String localeDefaultWeight;
    @SerializedName("default_language_name")
    private String defaultLanguageName;
    /**
     * Parsed as an int like licenseId; an absent key gives 0, so 0 here cannot be told apart from
     * an id that really equals 0.
     */
    @SerializedName("default_language_id")
    private int defaultLanguageId;
    /**
     * Same int rules as defaultLanguageId; defaultCurrencyName below comes from a separate key, so
     * id and name are never checked against each other here.
     */
    @SerializedName("default_currency_id")
    private int defaultCurrencyId;
    @SerializedName("default_currency_name")
    private String defaultCurrencyName;

    /**
     * The getters return the stored references directly, and Strings are immutable, so handing
     * them out cannot change this object's state.
     */
    public String getShopUrl() {
        return shopUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopEmail() {
        return shopEmail;
    }

    public String getShopCompanyName() {
        return shopCompanyName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopTaxId() {
        return shopTaxId;
    }

    public String getShopAddress1() {
        return shopAddress1;
    }

    public String getShopAddress2() {
        return shopAddress2;
    }

    public String getShopCity() {
        return shopCity;
    }

    public String getShopZipCode() {
        return shopZipCode;
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public String getShopCountry() {
        return shopCountry;
    }

    public String getShopTrade() {
        return shopTrade;
    }

    public String getShopRegon() {
        return shopRegon;
    }

    public String getShopOff() {
        return shopOff;
    }

    public String getShopFullAddress() {
        return shopFullAddress;
    }

    public String getProductDefaultsTaxId() {
        return productDefaultsTaxId;
    }

    public String getProductDefaultsCode() {
        return productDefaultsCode;
    }

    public String getProductDefaultsStock() {
        return productDefaultsStock;
    }

    public String getProductDefaultsWarnLevel() {
        return productDefaultsWarnLevel;
    }

    public String getProductDefaultsOrder() {
        return productDefaultsOrder;
    }

    public String getProductDefaultsActive() {
        return productDefaultsActive;
    }

    public String getProductDefaultsWeight() {
        return productDefaultsWeight;
    }

    public String getProductDefaultsUnitId() {
        return productDefaultsUnitId;
    }

    public String getProductDefaultsAvailabilityId() {
        return productDefaultsAvailabilityId;
    }

    public String getProductDefaultsDeliveryId() {
        return productDefaultsDeliveryId;
    }

    /**
     * Returns 0 for a payload without license_id, so a caller that must tell absence apart from 0
     * has to inspect the JSON itself.
     */
    public int getLicenseId() {
        return licenseId;
    }

    public String getShoppingAllowProductDifferentCurrency() {
        return shoppingAllowProductDifferentCurrency;
    }

    public String getShoppingPriceLevels() {
        return shoppingPriceLevels;
    }

    public String getShoppingSaveBasket() {
        return shoppingSaveBasket;
    }

    public String getShoppingUpdateStockOnBuy() {
        return shoppingUpdateStockOnBuy;
    }

    public String getShoppingBasketAdding() {
        return shoppingBasketAdding;
    }

    public String getShoppingAllowToBuyNotReg() {
        return shoppingAllowToBuyNotReg;
    }

    public String getShoppingOrderViaToken() {
        return shoppingOrderViaToken;
    }

    public String getShoppingConfirmOrder() {
        return shoppingConfirmOrder;
    }

    public String getShoppingMinProdQuantity() {
        return shoppingMinProdQuantity;
    }

    public String getShoppingOff() {
        return shoppingOff;
    }

    public String getShoppingProductsAllowZero() {
        return shoppingProductsAllowZero;
    }

    public String getShoppingAllowOverselling() {
        return shoppingAllowOverselling;
    }

    public String getShoppingParcelCreateStatusId() {
        return shoppingParcelCreateStatusId;
    }

    public String getShoppingParcelSendStatusId() {
        return shoppingParcelSendStatusId;
    }

    public String getShoppingShippingExtraStep() {
        return shoppingShippingExtraStep;
    }

    public String getShoppingNewproductsDays() {
        return shoppingNewproductsDays;
    }

    public String getShoppingNewproductsMode() {
        return shoppingNewproductsMode;
    }

    public String getShoppingBestsellerDays() {
        return shoppingBestsellerDays;
    }

    public String getShoppingBestsellerMode() {
        return shoppingBestsellerMode;
    }

    public String getShoppingBestsellerAlgorithm() {
        return shoppingBestsellerAlgorithm;
    }

    public String getShoppingPriceComparisionField() {
        return shoppingPriceComparisionField;
    }

    public String getShoppingAddPaymentCostToFreeShipping() {
        return shoppingAddPaymentCostToFreeShipping;
    }

    public String getShoppingVolumetricWeightEnable() {
        return shoppingVolumetricWeightEnable;
    }

    public String getShoppingPromoCodesEnable() {
        return shoppingPromoCodesEnable;
    }

    public String getProductNotifiesEnable() {
        return productNotifiesEnable;
    }

    public String getRegistrationEnable() {
        return registrationEnable;
    }

    public String getRegistrationConfirm() {
        return registrationConfirm;
    }

    public String getRegistrationLoginToSeePrice() {
        return registrationLoginToSeePrice;
    }

    public String getRegistrationNewCustDiscount() {
        return registrationNewCustDiscount;
    }

    public String getRegistrationRequireAddress() {
        return registrationRequireAddress;
    }

    /**
     * Returns only the shipping_-keyed value and does not fall back to
     * getShoppingAddPaymentCostToFreeShipping when this one is null.
     */
    public String getShippingAddPaymentCostToFreeShipping() {
        return shippingAddPaymentCostToFreeShipping;
    }

    public String getShippingVolumetricWeightEnable() {
        return shippingVolumetricWeightEnable;
    }

    public String getProductSearchType() {
        return productSearchType;
    }

    public String getProductSearchAllTokens() {
        return productSearchAllTokens;
    }

    public String getProductSearchCode() {
        return productSearchCode;
    }

    public String getProductSearchShortDescription() {
        return productSearchShortDescription;
    }

    public String getProductSearchDescription() {
        return productSearchDescription;
    }

    /**
     * Returns the status as text for callers to compare with equals; a JSON number 2 here yields
     * "2", not an int.
     */
    public String getDigitalProductUnlockingStatus() {
        return digitalProductUnlockingStatus;
    }

    public String getDigitalProductSendViaEmail() {
        return digitalProductSendViaEmail;
    }

    public String getDigitalProductLinkExpirationTime() {
        return digitalProductLinkExpirationTime;
    }

    public String getDigitalProductNumberOfDownloads() {
        return digitalProductNumberOfDownloads;
    }

    public String getCommentEnable() {
        return commentEnable;
    }

    public String getCommentForUsers() {
        return commentForUsers;
    }

    public String getCommentModeration() {
        return commentModeration;
    }

    /**
     * Returns the raw text; Boolean.parseBoolean gives true only for "true" in any letter case, so
     * a payload that uses "1" reads as false.
     */
    public String getLoyaltyEnable() {
        return loyaltyEnable;
    }

    public String getBlogItemsPerPage() {
        return blogItemsPerPage;
    }

    public String getBlogCommentsEnable() {
        return blogCommentsEnable;
    }

    public String getBlogCommentsForUsers() {
        return blogCommentsForUsers;
    }

    public String getBlogCommentsModeration() {
        return blogCommentsModeration;
    }

    public String getBlogDownloadEnable() {
        return blogDownloadEnable;
    }

    public String getBlogDownloadForUsers() {
        return blogDownloadForUsers;
    }

    public String getBlogNewsDefaultUrlFormat() {
        return blogNewsDefaultUrlFormat;
    }

    public String getBlogCategoryDefaultUrlFormat() {
        return blogCategoryDefaultUrlFormat;
    }

    public String getBlogUseNewUrlNamespace() {
        return blogUseNewUrlNamespace;
    }

    public String getLocaleTimezone() {
        return localeTimezone;
    }

    public String getLocaleDefaultWeight() {
        return localeDefaultWeight;
    }

    public String getDefaultLanguageName() {
        return defaultLanguageName;
    }

    public int getDefaultLanguageId() {
        return defaultLanguageId;
    }

    public int getDefaultCurrencyId() {
        return defaultCurrencyId;
    }

    public String getDefaultCurrencyName() {
        return defaultCurrencyName;
    }

    /**
     * Lists every field in declaration order under the label ApplicationConfigApi. Int fields are
     * quoted too, so an absent license id shows as licenseId='0', and a null String prints as
     * 'null' because concatenation turns null into that text. The output includes the contact,
     * address and tax fields wherever it is logged.
     */
    @Override
    public String toString() {
        return "ApplicationConfigApi{" +
                "shopUrl='" + shopUrl + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopEmail='" + shopEmail + '\'' +
                ", shopCompanyName='" + shopCompanyName + '\'' +
                ", shopPhone='" + shopPhone + '\'' +
                ", shopTaxId='" + shopTaxId + '\'' +
                ", shopAddress1='" + shopAddress1 + '\'' +
                ", shopAddress2='" + shopAddress2 + '\'' +
                ", shopCity='" + shopCity + '\'' +
                ", shopZipCode='" + shopZipCode + '\'' +
                ", shopProvince='" + shopProvince + '\'' +
                ", shopCountry='" + shopCountry + '\'' +
                ", shopTrade='" + shopTrade + '\'' +
                ", shopRegon='" + shopRegon + '\'' +
                ", shopOff='" + shopOff + '\'' +
                ", shopFullAddress='" + shopFullAddress + '\'' +
                ", productDefaultsTaxId='" + productDefaultsTaxId + '\'' +
                ", productDefaultsCode='" + productDefaultsCode + '\'' +
                ", productDefaultsStock='" + productDefaultsStock + '\'' +
                ", productDefaultsWarnLevel='" + productDefaultsWarnLevel + '\'' +
                ", productDefaultsOrder='" + productDefaultsOrder + '\'' +
                ", productDefaultsActive='" + productDefaultsActive + '\'' +
                ", productDefaultsWeight='" + productDefaultsWeight + '\'' +
                ", productDefaultsUnitId='" + productDefaultsUnitId + '\'' +
                ", productDefaultsAvailabilityId='" + productDefaultsAvailabilityId + '\'' +
                ", productDefaultsDeliveryId='" + productDefaultsDeliveryId + '\'' +
                ", licenseId='" + licenseId + '\'' +
                ", shoppingAllowProductDifferentCurrency='" + shoppingAllowProductDifferentCurrency + '\'' +
                ", shoppingPriceLevels='" + shoppingPriceLevels + '\'' +
                ", shoppingSaveBasket='" + shoppingSaveBasket + '\'' +
                ", shoppingUpdateStockOnBuy='" + shoppingUpdateStockOnBuy + '\'' +
                ", shoppingBasketAdding='" + shoppingBasketAdding + '\'' +
                ", shoppingAllowToBuyNotReg='" + shoppingAllowToBuyNotReg + '\'' +
                ", shoppingOrderViaToken='" + shoppingOrderViaToken + '\'' +
                ", shoppingConfirmOrder='" + shoppingConfirmOrder + '\'' +
                ", shoppingMinProdQuantity='" + shoppingMinProdQuantity + '\'' +
                ", shoppingOff='" + shoppingOff + '\'' +
                ", shoppingProductsAllowZero='" + shoppingProductsAllowZero + '\'' +
                ", shoppingAllowOverselling='" + shoppingAllowOverselling + '\'' +
                ", shoppingParcelCreateStatusId='" + shoppingParcelCreateStatusId + '\'' +
                ", shoppingParcelSendStatusId='" + shoppingParcelSendStatusId + '\'' +
                ", shoppingShippingExtraStep='" + shoppingShippingExtraStep + '\'' +
                ", shoppingNewproductsDays='" + shoppingNewproductsDays + '\'' +
                ", shoppingNewproductsMode='" + shoppingNewproductsMode + '\'' +
                ", shoppingBestsellerDays='" + shoppingBestsellerDays + '\'' +
                ", shoppingBestsellerMode='" + shoppingBestsellerMode + '\'' +
                ", shoppingBestsellerAlgorithm='" + shoppingBestsellerAlgorithm + '\'' +
                ", shoppingPriceComparisionField='" + shoppingPriceComparisionField + '\'' +
                ", shoppingAddPaymentCostToFreeShipping='" + shoppingAddPaymentCostToFreeShipping + '\'' +
                ", shoppingVolumetricWeightEnable='" + shoppingVolumetricWeightEnable + '\'' +
                ", shoppingPromoCodesEnable='" + shoppingPromoCodesEnable + '\'' +
                ", productNotifiesEnable='" + productNotifiesEnable + '\'' +
                ", registrationEnable='" + registrationEnable + '\'' +
                ", registrationConfirm='" + registrationConfirm + '\'' +
                ", registrationLoginToSeePrice='" + registrationLoginToSeePrice + '\'' +
                ", registrationNewCustDiscount='" + registrationNewCustDiscount + '\'' +
                ", registrationRequireAddress='" + registrationRequireAddress + '\'' +
                ", shippingAddPaymentCostToFreeShipping='" + shippingAddPaymentCostToFreeShipping + '\'' +
                ", shippingVolumetricWeightEnable='" + shippingVolumetricWeightEnable + '\'' +
                ", productSearchType='" + productSearchType + '\'' +
                ", productSearchAllTokens='" + productSearchAllTokens + '\'' +
                ", productSearchCode='" + productSearchCode + '\'' +
                ", productSearchShortDescription='" + productSearchShortDescription + '\'' +
                ", productSearchDescription='" + productSearchDescription + '\'' +
                ", digitalProductUnlockingStatus='" + digitalProductUnlockingStatus + '\'' +
                ", digitalProductSendViaEmail='" + digitalProductSendViaEmail + '\'' +
                ", digitalProductLinkExpirationTime='" + digitalProductLinkExpirationTime + '\'' +
                ", digitalProductNumberOfDownloads='" + digitalProductNumberOfDownloads + '\'' +
                ", commentEnable='" + commentEnable + '\'' +
                ", commentForUsers='" + commentForUsers + '\'' +
                ", commentModeration='" + commentModeration + '\'' +
                ", loyaltyEnable='" + loyaltyEnable + '\'' +
                ", blogItemsPerPage='" + blogItemsPerPage + '\'' +
                ", blogCommentsEnable='" + blogCommentsEnable + '\'' +
                ", blogCommentsForUsers='" + blogCommentsForUsers + '\'' +
                ", blogCommentsModeration='" + blogCommentsModeration + '\'' +
                ", blogDownloadEnable='" + blogDownloadEnable + '\'' +
                ", blogDownloadForUsers='" + blogDownloadForUsers + '\'' +
                ", blogNewsDefaultUrlFormat='" + blogNewsDefaultUrlFormat + '\'' +
                ", blogCategoryDefaultUrlFormat='" + blogCategoryDefaultUrlFormat + '\'' +
                ", blogUseNewUrlNamespace='" + blogUseNewUrlNamespace + '\'' +
                ", localeTimezone='" + localeTimezone + '\'' +
                ", localeDefaultWeight='" + localeDefaultWeight + '\'' +
                ", defaultLanguageName='" + defaultLanguageName + '\'' +
                ", defaultLanguageId='" + defaultLanguageId + '\'' +
                ", defaultCurrencyId='" + defaultCurrencyId + '\'' +
                ", defaultCurrencyName='" + defaultCurrencyName + '\'' +
                '}';
    }
}
