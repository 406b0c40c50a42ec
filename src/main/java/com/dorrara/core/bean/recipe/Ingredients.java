package com.dorrara.core.bean.recipe;

import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.ConversionHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A recipe ingredient. deal is the amount as written for the recipe's servings (e.g. "1 1/2"),
 * unit its unit text and unit_id the unit table entry. The same shape, with only deal, unit_id
 * and ingredient_id set, is sent when adding to a shopping list.
 */
public class Ingredients implements Serializable {
    public String ingredient_id;

    public String ingredient_name;

    /**
     * The ingredient as written in this recipe, e.g. "onion, finely chopped".
     */
    @SerializedName("display_name")
    public String displayName;

    public String deal;

    public String unit;

    public int unit_id;

    /**
     * Weight or volume of one cup of this ingredient, e.g. "120g".
     */
    public String cup_conversion;

    /**
     * Wiki page of the ingredient; null when it has none.
     */
    public Integer wiki_id;

    /**
     * Store products for the ingredient (single shopping list build).
     */
    public List<ProductsBean> products;

    public String getIngredient_id() {
        return ingredient_id;
    }

    public String getIngredient_name() {
        return ingredient_name;
    }

    /**
     * Name shown in the ingredient list: the recipe's wording, else the plain ingredient name.
     */
    public String getNameForIngredientList() {
        return CommonUtils.firstNonEmpty(displayName, ingredient_name);
    }

    public String getDeal() {
        return deal;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public String getCup_conversion() {
        return cup_conversion;
    }

    public Integer getWiki_id() {
        return wiki_id;
    }

    public boolean hasWikiRelated() {
        return wiki_id != null && wiki_id > 0;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Amount and unit for a shopping list, scaled from defaultServings to servings, e.g. "2 cups".
     */
    public String getShoppingDescription(String defaultServings, String servings, boolean isMetric) {
        return ConversionHelper.getShoppingAmountText(this, defaultServings, servings, isMetric);
    }

    public static class ProductsBean implements Serializable {
        @SerializedName("product_id")
        public String productId;

        public String name;

        public String grocer;

        public String image;

        public double price;

        public String weight;

        public int order;

        public String getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getGrocer() {
            return grocer;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }

        public String getWeight() {
            return weight;
        }

        public int getOrder() {
            return order;
        }
    }
}
