package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The answer of the article detail request: the article itself.
 */
public class ArticleDetailEntity implements Serializable {

    private ArticleEntity article;

    public ArticleEntity getArticle() {
        return article;
    }
}
