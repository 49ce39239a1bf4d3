-- Stand-in for the portal's web API (stubs/portal): one SQL statement per endpoint, run by PortalServer on the
-- H2 database built from schema.sql. Format: a line "-- endpoint: <name>" (matched without regard to case, under
-- both /ffpapi/ and /portalapi/), then ONE statement ending with ";" at a line end. ":key" is bound from the
-- request's JSON body or form field of that exact name, as a string; a key the app leaves out binds NULL.
-- Column labels are the keys the app reads. Ids are compared as text. Keyword values already carry their "%".
-- Comment lines after a marker describe the contract; the server skips them.

-- endpoint: user_login1
--   form fields user_name, Password; the portal checks both: a match answers the user (no password), else no row
SELECT u.user_name AS "user_name", u.organisational_id AS "organisational_id",
       COALESCE(o.organisational_name, '') AS "organisational_name", u.user_category_id AS "user_category_id"
FROM users u
LEFT JOIN organisations o ON o.organisational_id = u.organisational_id
WHERE u.user_name = :user_name AND u.Password = :Password;

-- endpoint: project
--   {lead_org, colla_org}: the projects the organisation leads or collaborates in; the app keeps the LAST row,
--   so the led project comes last
SELECT v.proj_id AS "proj_id", v.title AS "title", v.objectives AS "objectives", v.lead_org AS "lead_org", v.colla_org AS "colla_org", v.organisational_name AS "organisational_name", v.inst_abbrev AS "inst_abbrev"
FROM v_projects v
WHERE CAST(v.lead_org AS VARCHAR) = :lead_org OR CAST(v.colla_org AS VARCHAR) = :colla_org
ORDER BY CASE WHEN CAST(v.lead_org AS VARCHAR) = :lead_org THEN 1 ELSE 0 END, v.proj_id;

-- endpoint: Project_Details
--   no body (unreachable display_project; Gson model User)
SELECT v.proj_id AS "proj_id", v.proj_id AS "project_id", v.title AS "title", v.objectives AS "objectives",
       v.objectives AS "obj", v.lead_org AS "lead_org", v.colla_org AS "coll", v.organisational_name AS "organisational_name"
FROM v_projects v
ORDER BY v.proj_id;

-- endpoint: Project_Atari
--   no body: every project (dashBoard_project)
SELECT v.title AS "title", v.organisational_name AS "organisational_name", v.inst_abbrev AS "inst_abbrev", v.proj_id AS "proj_id", v.objectives AS "objectives", v.organisational_id AS "organisational_id"
FROM v_projects v
ORDER BY v.proj_id;

-- endpoint: project_dashboard
--   {proj_id} (sent as a JSON number)
SELECT v.organisational_name AS "organisational_name", v.title AS "title", v.objectives AS "objectives", v.proj_id AS "proj_id", v.inst_abbrev AS "inst_abbrev"
FROM v_projects v
WHERE CAST(v.proj_id AS VARCHAR) = :proj_id;

-- endpoint: state
SELECT state_district_id AS "state_district_id", state_district_name AS "state_district_name"
FROM state_districts
WHERE sd_type = 'S'
ORDER BY state_district_name;

-- endpoint: stateId
--   {state_district_name}: a state's or a district's name ('Select' gives [])
SELECT state_district_id AS "state_district_id", state_district_name AS "state_district_name"
FROM state_districts
WHERE state_district_name = :state_district_name;

-- endpoint: district
--   {state_district_id}: a LIKE pattern such as '09%'; the districts only
SELECT state_district_id AS "state_district_id", state_district_name AS "state_district_name"
FROM state_districts
WHERE sd_type = 'D' AND state_district_id LIKE :state_district_id
ORDER BY state_district_name;

-- endpoint: Adv_search_district
--   {state_district_id}: a LIKE pattern such as '09%'; the districts only
SELECT state_district_id AS "state_district_id", state_district_name AS "state_district_name"
FROM state_districts
WHERE sd_type = 'D' AND state_district_id LIKE :state_district_id
ORDER BY state_district_name;

-- endpoint: event_category
SELECT event_category_id AS "event_category_id", event_category_name AS "event_category_name"
FROM event_categories
ORDER BY event_category_id;

-- endpoint: event_category_name
--   {event_category_name} -> its id
SELECT event_category_id AS "event_category_id", event_category_name AS "event_category_name"
FROM event_categories
WHERE event_category_name = :event_category_name;

-- endpoint: intervention_category
SELECT id AS "id", category AS "category"
FROM intervention_categories
ORDER BY id;

-- endpoint: intervention_categoryId
--   {category} -> id
SELECT id AS "id", category AS "category"
FROM intervention_categories
WHERE category = :category;

-- endpoint: innovation_category
SELECT cat_id AS "cat_id", cat_name AS "cat_name"
FROM innovation_categories
ORDER BY cat_id;

-- endpoint: innovation_categoryId
--   {cat_name} -> cat_id
SELECT cat_id AS "cat_id", cat_name AS "cat_name"
FROM innovation_categories
WHERE cat_name = :cat_name;

-- endpoint: innovation_sub_category
--   {inno_cat_id}
SELECT sub_cat_id AS "sub_cat_id", inno_cat_id AS "inno_cat_id", sub_cat_name AS "sub_cat_name"
FROM innovation_sub_categories
WHERE CAST(inno_cat_id AS VARCHAR) = :inno_cat_id
ORDER BY sub_cat_id;

-- endpoint: practice_category
--   the practice modules
SELECT id AS "id", practice_category AS "practice_category"
FROM practice_categories
ORDER BY id;

-- endpoint: training
--   {organisational_id, project_id}: the organisation's records of that project (all of them without project_id)
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
  AND (CAST(:project_id AS VARCHAR) IS NULL OR CAST(v.project_id AS VARCHAR) = :project_id)
ORDER BY v.training_id;

-- endpoint: training_display
--   {training_id}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE CAST(v.training_id AS VARCHAR) = :training_id
ORDER BY v.training_id;

-- endpoint: training_query
--   insert; dates as yyyy-M-d (d-M-yyyy is accepted too)
INSERT INTO trainings (organisational_id, project_id, category_id, event_name, start_date, end_date, venue, objective,
                       description, target_group, male_participated, female_participated)
VALUES (:organisational_id, :project_id, :category_id, :event_name,
        CASE WHEN TRIM(CAST(:start_date AS VARCHAR)) LIKE '____-%' THEN CAST(PARSEDATETIME(TRIM(CAST(:start_date AS VARCHAR)), 'yyyy-M-d') AS DATE)
            ELSE CAST(PARSEDATETIME(TRIM(CAST(:start_date AS VARCHAR)), 'd-M-yyyy') AS DATE) END,
        CASE WHEN TRIM(CAST(:end_date AS VARCHAR)) LIKE '____-%' THEN CAST(PARSEDATETIME(TRIM(CAST(:end_date AS VARCHAR)), 'yyyy-M-d') AS DATE)
            ELSE CAST(PARSEDATETIME(TRIM(CAST(:end_date AS VARCHAR)), 'd-M-yyyy') AS DATE) END,
        :venue, :objective, :description, :target_group, :male_participated, :female_participated);

-- endpoint: training_update
--   update by training_id; dates as d-M-yyyy (yyyy-M-d is accepted too); a missing category_id keeps the old one
UPDATE trainings SET
    category_id = COALESCE(:category_id, category_id),
    event_name = :event_name,
    start_date = CASE WHEN TRIM(CAST(:start_date AS VARCHAR)) LIKE '____-%' THEN CAST(PARSEDATETIME(TRIM(CAST(:start_date AS VARCHAR)), 'yyyy-M-d') AS DATE)
            ELSE CAST(PARSEDATETIME(TRIM(CAST(:start_date AS VARCHAR)), 'd-M-yyyy') AS DATE) END,
    end_date = CASE WHEN TRIM(CAST(:end_date AS VARCHAR)) LIKE '____-%' THEN CAST(PARSEDATETIME(TRIM(CAST(:end_date AS VARCHAR)), 'yyyy-M-d') AS DATE)
            ELSE CAST(PARSEDATETIME(TRIM(CAST(:end_date AS VARCHAR)), 'd-M-yyyy') AS DATE) END,
    venue = :venue, objective = :objective, description = :description, target_group = :target_group,
    male_participated = :male_participated, female_participated = :female_participated
WHERE CAST(training_id AS VARCHAR) = :training_id;

-- endpoint: training_delete
--   {training_id}
DELETE FROM trainings WHERE CAST(training_id AS VARCHAR) = :training_id;

-- endpoint: events_detail_dashboard
--   {organisational_id}: all the organisation's events
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
ORDER BY v.training_id;

-- endpoint: Project_intervention
--   {organisational_id, project_id}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
  AND (CAST(:project_id AS VARCHAR) IS NULL OR CAST(v.project_id AS VARCHAR) = :project_id)
ORDER BY v.intervention_id;

-- endpoint: intervention_display
--   {intervention_id}; category is the category's name
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE CAST(v.intervention_id AS VARCHAR) = :intervention_id
ORDER BY v.intervention_id;

-- endpoint: intervention_insert
INSERT INTO interventions (organisational_id, project_id, category_id, techonology, major_intervention,
                           no_family_participated, villages_covered, area_covered, animal_count, "year")
VALUES (:organisational_id, :project_id, :category_id, :techonology, :major_intervention,
        :no_family_participated, :villages_covered, :area_covered, :animal_count, :year);

-- endpoint: intervention_update
--   a missing category_id keeps the old one
UPDATE interventions SET
    category_id = COALESCE(:category_id, category_id),
    techonology = :techonology, major_intervention = :major_intervention,
    no_family_participated = :no_family_participated, villages_covered = :villages_covered,
    area_covered = :area_covered, animal_count = :animal_count, "year" = :year
WHERE CAST(intervention_id AS VARCHAR) = :intervention_id;

-- endpoint: intervention_delete
--   {intervention_id}
DELETE FROM interventions WHERE CAST(intervention_id AS VARCHAR) = :intervention_id;

-- endpoint: farm_practice
--   {organisational_id, project_id}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
  AND (CAST(:project_id AS VARCHAR) IS NULL OR CAST(v.project_id AS VARCHAR) = :project_id)
ORDER BY v.id;

-- endpoint: farm_practice_display
--   {id}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE CAST(v.id AS VARCHAR) = :id
ORDER BY v.id;

-- endpoint: farm_practice_insert
INSERT INTO practices (organisational_id, project_id, nameinstitute, module, category, FarmerName, ContactNumber,
                       technologyintervention, conaddress)
VALUES (:organisational_id, :project_id, :nameinstitute, :module, :category, :FarmerName, :ContactNumber,
        :technologyintervention, :conaddress);

-- endpoint: practice_update
UPDATE practices SET
    nameinstitute = :nameinstitute, module = :module, category = :category, FarmerName = :FarmerName,
    ContactNumber = :ContactNumber, technologyintervention = :technologyintervention, conaddress = :conaddress
WHERE CAST(id AS VARCHAR) = :id;

-- endpoint: practice_delete
--   {id}
DELETE FROM practices WHERE CAST(id AS VARCHAR) = :id;

-- endpoint: practice_detail_dashboard
--   {organisational_id}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
ORDER BY v.id;

-- endpoint: farm_innovation
--   {organisational_id, project_id} (also under /portalapi/)
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
  AND (CAST(:project_id AS VARCHAR) IS NULL OR CAST(v.project_id AS VARCHAR) = :project_id)
ORDER BY v.id;

-- endpoint: innovation_display
--   {id} (also under /portalapi/)
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE CAST(v.id AS VARCHAR) = :id
ORDER BY v.id;

-- endpoint: innovation_insert
--   Category, User_Category, State, District_Name arrive as names
INSERT INTO innovations (organisational_id, project_id, Category, User_Category, Tital_Inno, Description_Inno,
                         Vali_Ration, Validation, Innovator_Group, Contact_Vill, Email, Village, District_Name, State,
                         Pin_Code, No_Farmer)
VALUES (:organisational_id, :project_id, :Category, :User_Category, :Tital_Inno, :Description_Inno,
        :Vali_Ration, :Validation, :Innovator_Group, :Contact_Vill, :Email, :Village, :District_Name, :State,
        :Pin_Code, :No_Farmer);

-- endpoint: innovation_update
--   update by id (organisational_id and project_id are sent but not changed)
UPDATE innovations SET
    Category = :Category, User_Category = :User_Category, Tital_Inno = :Tital_Inno,
    Description_Inno = :Description_Inno, Vali_Ration = :Vali_Ration, Validation = COALESCE(:Validation, Validation),
    Innovator_Group = :Innovator_Group, Contact_Vill = :Contact_Vill, Email = :Email, Village = :Village,
    District_Name = :District_Name, State = :State, Pin_Code = :Pin_Code, No_Farmer = :No_Farmer
WHERE CAST(id AS VARCHAR) = :id;

-- endpoint: innovation_delete
--   {id} (called under /portalapi/)
DELETE FROM innovations WHERE CAST(id AS VARCHAR) = :id;

-- endpoint: innovation_detail_dashboard
--   {organisational_id}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE CAST(v.organisational_id AS VARCHAR) = :organisational_id
ORDER BY v.id;

-- endpoint: publication_detail_dashboard
--   {organisational_id}
SELECT id AS "id", title AS "title", type_publication AS "type_publication", author AS "author", filePath AS "filePath"
FROM publications
WHERE CAST(organisational_id AS VARCHAR) = :organisational_id
ORDER BY id;

-- endpoint: publication_file_dashboard
--   {id}; filePath is relative to https://portal.example/
SELECT id AS "id", filePath AS "filePath"
FROM publications
WHERE CAST(id AS VARCHAR) = :id;

-- endpoint: events_dashboard
--   no body: one row per organisation and project (projects without records too, cat 0); cat = number of records;
--   ids under both key pairs organisational_id/project_id and lead_org/proj_id
SELECT o.organisational_name AS "organisational_name", o.inst_abbrev AS "inst_abbrev", COUNT(r.training_id) AS "cat",
       o.organisational_id AS "organisational_id", p.proj_id AS "project_id",
       p.lead_org AS "lead_org", p.proj_id AS "proj_id", p.title AS "title"
FROM projects p
JOIN organisations o ON o.organisational_id = p.lead_org
LEFT JOIN trainings r ON r.organisational_id = p.lead_org AND r.project_id = p.proj_id
GROUP BY o.organisational_id, o.organisational_name, o.inst_abbrev, p.proj_id, p.lead_org, p.title
ORDER BY o.organisational_id, p.proj_id;

-- endpoint: intervention_dashboard
--   no body: one row per organisation and project (projects without records too, cat 0); cat = number of records;
--   ids under both key pairs organisational_id/project_id and lead_org/proj_id
SELECT o.organisational_name AS "organisational_name", o.inst_abbrev AS "inst_abbrev", COUNT(r.intervention_id) AS "cat",
       o.organisational_id AS "organisational_id", p.proj_id AS "project_id",
       p.lead_org AS "lead_org", p.proj_id AS "proj_id", p.title AS "title"
FROM projects p
JOIN organisations o ON o.organisational_id = p.lead_org
LEFT JOIN interventions r ON r.organisational_id = p.lead_org AND r.project_id = p.proj_id
GROUP BY o.organisational_id, o.organisational_name, o.inst_abbrev, p.proj_id, p.lead_org, p.title
ORDER BY o.organisational_id, p.proj_id;

-- endpoint: innovation_dashboard
--   no body: one row per organisation and project (projects without records too, cat 0); cat = number of records;
--   ids under both key pairs organisational_id/project_id and lead_org/proj_id
SELECT o.organisational_name AS "organisational_name", o.inst_abbrev AS "inst_abbrev", COUNT(r.id) AS "cat",
       o.organisational_id AS "organisational_id", p.proj_id AS "project_id",
       p.lead_org AS "lead_org", p.proj_id AS "proj_id", p.title AS "title"
FROM projects p
JOIN organisations o ON o.organisational_id = p.lead_org
LEFT JOIN innovations r ON r.organisational_id = p.lead_org AND r.project_id = p.proj_id
GROUP BY o.organisational_id, o.organisational_name, o.inst_abbrev, p.proj_id, p.lead_org, p.title
ORDER BY o.organisational_id, p.proj_id;

-- endpoint: practice_dashboard
--   no body: one row per organisation and project (projects without records too, cat 0); cat = number of records;
--   ids under both key pairs organisational_id/project_id and lead_org/proj_id
SELECT o.organisational_name AS "organisational_name", o.inst_abbrev AS "inst_abbrev", COUNT(r.id) AS "cat",
       o.organisational_id AS "organisational_id", p.proj_id AS "project_id",
       p.lead_org AS "lead_org", p.proj_id AS "proj_id", p.title AS "title"
FROM projects p
JOIN organisations o ON o.organisational_id = p.lead_org
LEFT JOIN practices r ON r.organisational_id = p.lead_org AND r.project_id = p.proj_id
GROUP BY o.organisational_id, o.organisational_name, o.inst_abbrev, p.proj_id, p.lead_org, p.title
ORDER BY o.organisational_id, p.proj_id;

-- endpoint: publication_dashboard
--   no body: one row per organisation and project (projects without records too, cat 0); cat = number of records;
--   ids under both key pairs organisational_id/project_id and lead_org/proj_id
SELECT o.organisational_name AS "organisational_name", o.inst_abbrev AS "inst_abbrev", COUNT(r.id) AS "cat",
       o.organisational_id AS "organisational_id", p.proj_id AS "project_id",
       p.lead_org AS "lead_org", p.proj_id AS "proj_id", p.title AS "title"
FROM projects p
JOIN organisations o ON o.organisational_id = p.lead_org
LEFT JOIN publications r ON r.organisational_id = p.lead_org AND r.project_id = p.proj_id
GROUP BY o.organisational_id, o.organisational_name, o.inst_abbrev, p.proj_id, p.lead_org, p.title
ORDER BY o.organisational_id, p.proj_id;

-- endpoint: search_project_count
--   {keyword} = '%kw%'; always one row
SELECT COUNT(*) AS "count_project"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword);

-- endpoint: search_project
--   {keyword} = '%kw%'; the same match as search_project_count
SELECT v.proj_id AS "proj_id", v.title AS "title", v.objectives AS "objectives", v.organisational_name AS "organisational_name", v.inst_abbrev AS "inst_abbrev", v.lead_org AS "lead_org"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword)
ORDER BY v.proj_id;

-- endpoint: search_training_count
--   {keyword} = '%kw%'; always one row
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword);

-- endpoint: search_training
--   {keyword} = '%kw%'; the same match as search_training_count
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
ORDER BY v.training_id;

-- endpoint: search_intervention_count
--   {keyword} = '%kw%'; always one row
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword);

-- endpoint: search_intervention
--   {keyword} = '%kw%'; the same match as search_intervention_count
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
ORDER BY v.intervention_id;

-- endpoint: search_innovation_count
--   {keyword} = '%kw%'; always one row
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword);

-- endpoint: search_innovation
--   {keyword} = '%kw%'; the same match as search_innovation_count
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
ORDER BY v.id;

-- endpoint: search_practice_count
--   {keyword} = '%kw%'; always one row
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword);

-- endpoint: search_practice
--   {keyword} = '%kw%'; the same match as search_practice_count
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
ORDER BY v.id;

-- endpoint: Adv_search_training_withoutAny
--   {keyword}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
ORDER BY v.training_id;

-- endpoint: Adv_search_training_withoutAny_count
--   {keyword}
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword);

-- endpoint: Adv_search_training_Withcat
--   {keyword, event_category_name}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.event_category_name = :event_category_name
ORDER BY v.training_id;

-- endpoint: Adv_search_training_Withcat_count
--   {keyword, event_category_name}
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.event_category_name = :event_category_name;

-- endpoint: Adv_search_training_Withcat_State
--   {keyword, event_category_name, state_district_id (LIKE pattern)}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.event_category_name = :event_category_name
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.training_id;

-- endpoint: Adv_search_training_Withcat_State_count
--   {keyword, event_category_name, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.event_category_name = :event_category_name
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_training_Withcat_State_dist
--   {keyword, event_category_name, state_district_id (LIKE pattern)}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.event_category_name = :event_category_name
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.training_id;

-- endpoint: Adv_search_training_Withcat_State_dist_count
--   {keyword, event_category_name, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.event_category_name = :event_category_name
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_training_WithOutcat_WithState
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.training_id;

-- endpoint: Adv_search_training_WithOutcat_WithState_dist
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.training_id AS "training_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.event_category_name AS "event_category_name", v.event_name AS "event_name", v.start_date AS "start_date", v.end_date AS "end_date", v.venue AS "venue", v.objective AS "objective", v.description AS "description", v.target_group AS "target_group", v.male_participated AS "male_participated", v.female_participated AS "female_participated", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.training_id;

-- endpoint: Adv_search_training_WithOutcat_WithState_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_training_WithOutcat_WithState_dist_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_training"
FROM v_trainings v
WHERE (v.event_name ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.venue ILIKE :keyword
       OR v.objective ILIKE :keyword
       OR v.description ILIKE :keyword
       OR v.event_category_name ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_intervention_withoutAny
--   {keyword}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
ORDER BY v.intervention_id;

-- endpoint: Adv_search_intervention_withoutAny_count
--   {keyword}
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword);

-- endpoint: Adv_search_intervention_Withcat
--   {keyword, category}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.category = :category
ORDER BY v.intervention_id;

-- endpoint: Adv_search_intervention_Withcat_count
--   {keyword, category}
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.category = :category;

-- endpoint: Adv_search_intervention_Withcat_State
--   {keyword, category, state_district_id (LIKE pattern)}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.category = :category
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.intervention_id;

-- endpoint: Adv_search_intervention_Withcat_State_count
--   {keyword, category, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.category = :category
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_intervention_Withcat_State_dist
--   {keyword, category, state_district_id (LIKE pattern)}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.category = :category
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.intervention_id;

-- endpoint: Adv_search_intervention_Withcat_State_dist_count
--   {keyword, category, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.category = :category
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_intervention_WithOutcat_WithState
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.intervention_id;

-- endpoint: Adv_search_intervention_WithOutcat_State_dist
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.intervention_id AS "intervention_id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.category_id AS "category_id", v.category AS "category", v.techonology AS "techonology", v.major_intervention AS "major_intervention", v.no_family_participated AS "no_family_participated", v.villages_covered AS "villages_covered", v.area_covered AS "area_covered", v.animal_count AS "animal_count", v."year" AS "year", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.intervention_id;

-- endpoint: Adv_search_intervention_WithOutcat_WithState_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_intervention_WithOutcat_State_dist_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_intervention"
FROM v_interventions v
WHERE (v.techonology ILIKE :keyword
       OR v.major_intervention ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_innovation_withoutAny
--   {keyword}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
ORDER BY v.id;

-- endpoint: Adv_search_innovation_withoutAny_count
--   {keyword}
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword);

-- endpoint: Adv_search_innovation_Withcat
--   {keyword, Category or category}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND v.Category = COALESCE(CAST(:Category AS VARCHAR), :category)
ORDER BY v.id;

-- endpoint: Adv_search_innovation_Withcat_count
--   {keyword, Category or category}
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND v.Category = COALESCE(CAST(:Category AS VARCHAR), :category);

-- endpoint: Adv_search_innovation_Withcat_State
--   {keyword, Category or category, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND v.Category = COALESCE(CAST(:Category AS VARCHAR), :category)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State))
ORDER BY v.id;

-- endpoint: Adv_search_innovation_Withcat_State_count
--   {keyword, Category or category, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND v.Category = COALESCE(CAST(:Category AS VARCHAR), :category)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State));

-- endpoint: Adv_search_innovation_Withcat_State_dist
--   {keyword, Category or category, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND v.Category = COALESCE(CAST(:Category AS VARCHAR), :category)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State))
ORDER BY v.id;

-- endpoint: Adv_search_innovation_Withcat_State_dist_count
--   {keyword, Category or category, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND v.Category = COALESCE(CAST(:Category AS VARCHAR), :category)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State));

-- endpoint: Adv_search_innovation_WithOutcat_WithState
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State))
ORDER BY v.id;

-- endpoint: Adv_search_innovation_WithOutcat_State_dist
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State))
ORDER BY v.id;

-- endpoint: Adv_search_innovation_WithOutcat_WithState_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State));

-- endpoint: Adv_search_innovation_WithOutcat_WithState_dist_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State));

-- endpoint: Adv_search_practice_withoutAny
--   {keyword}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
ORDER BY v.id;

-- endpoint: Adv_search_practice_withoutAny_count
--   {keyword}
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword);

-- endpoint: Adv_search_practice_Withcat
--   {keyword, module}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.module = :module
ORDER BY v.id;

-- endpoint: Adv_search_practice_Withcat_count
--   {keyword, module}
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.module = :module;

-- endpoint: Adv_search_practice_Withcat_State
--   {keyword, module, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.module = :module
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.id;

-- endpoint: Adv_search_practice_Withcat_State_count
--   {keyword, module, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.module = :module
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_practice_Withcat_State_dist
--   {keyword, module, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.module = :module
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.id;

-- endpoint: Adv_search_practice_Withcat_State_dist_count
--   {keyword, module, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.module = :module
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_practice_WithOutcat_WithState
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.id;

-- endpoint: Adv_search_practice_WithOutcat_State_dist
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.id;

-- endpoint: Adv_search_module_WithOutcat_WithState_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_practice_WithOutcat_WithState_dist_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_project_withoutAny
--   {keyword}
SELECT v.proj_id AS "proj_id", v.title AS "title", v.objectives AS "objectives", v.organisational_name AS "organisational_name", v.inst_abbrev AS "inst_abbrev", v.lead_org AS "lead_org"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword)
ORDER BY v.proj_id;

-- endpoint: Adv_search_project_withoutAny_count
--   {keyword}
SELECT COUNT(*) AS "count_project"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword);

-- endpoint: Adv_search_project_WithState
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.proj_id AS "proj_id", v.title AS "title", v.objectives AS "objectives", v.organisational_name AS "organisational_name", v.inst_abbrev AS "inst_abbrev", v.lead_org AS "lead_org"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.proj_id;

-- endpoint: Adv_search_project_WithState_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_project"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_project_WithState_district
--   {keyword, state_district_id (LIKE pattern)}
SELECT v.proj_id AS "proj_id", v.title AS "title", v.objectives AS "objectives", v.organisational_name AS "organisational_name", v.inst_abbrev AS "inst_abbrev", v.lead_org AS "lead_org"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.proj_id;

-- endpoint: Adv_search_project_WithState_district_count
--   {keyword, state_district_id (LIKE pattern)}
SELECT COUNT(*) AS "count_project"
FROM v_projects v
WHERE (v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.objectives ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_innovation_WithOutcat_WithState_dist
--   {keyword, state_district_id (LIKE pattern)}; not named by the app: twin of a name it uses, kept for the other spelling
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.Category AS "Category", v.User_Category AS "User_Category", v.Tital_Inno AS "Tital_Inno", v.Description_Inno AS "Description_Inno", v.Vali_Ration AS "Vali_Ration", v.Validation AS "Validation", v.Innovator_Group AS "Innovator_Group", v.Contact_Vill AS "Contact_Vill", v.Email AS "Email", v.Village AS "Village", v.District_Name AS "District_Name", v.State AS "State", v.Pin_Code AS "Pin_Code", v.No_Farmer AS "No_Farmer", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State))
ORDER BY v.id;

-- endpoint: Adv_search_innovation_WithOutcat_State_dist_count
--   {keyword, state_district_id (LIKE pattern)}; not named by the app: twin of a name it uses, kept for the other spelling
SELECT COUNT(*) AS "count_innovation"
FROM v_innovations v
WHERE (v.Tital_Inno ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.Category ILIKE :keyword
       OR v.User_Category ILIKE :keyword
       OR v.Description_Inno ILIKE :keyword
       OR v.Vali_Ration ILIKE :keyword
       OR v.Innovator_Group ILIKE :keyword)
  AND EXISTS (SELECT 1 FROM state_districts sd WHERE sd.state_district_id LIKE :state_district_id
              AND sd.state_district_name IN (v.District_Name, v.State));

-- endpoint: Adv_search_practice_WithOutcat_WithState_count
--   {keyword, state_district_id (LIKE pattern)}; not named by the app: twin of a name it uses, kept for the other spelling
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: Adv_search_practice_WithOutcat_WithState_dist
--   {keyword, state_district_id (LIKE pattern)}; not named by the app: twin of a name it uses, kept for the other spelling
SELECT v.id AS "id", v.organisational_id AS "organisational_id", v.project_id AS "project_id", v.nameinstitute AS "nameinstitute", v.module AS "module", v.category AS "category", v.FarmerName AS "FarmerName", v.ContactNumber AS "ContactNumber", v.technologyintervention AS "technologyintervention", v.conaddress AS "conaddress", v.title AS "title", v.organisational_name AS "organisational_name"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id
ORDER BY v.id;

-- endpoint: Adv_search_practice_WithOutcat_State_dist_count
--   {keyword, state_district_id (LIKE pattern)}; not named by the app: twin of a name it uses, kept for the other spelling
SELECT COUNT(*) AS "count_practice"
FROM v_practices v
WHERE (v.module ILIKE :keyword
       OR v.title ILIKE :keyword
       OR v.organisational_name ILIKE :keyword
       OR v.category ILIKE :keyword
       OR v.technologyintervention ILIKE :keyword)
  AND v.state_district_id LIKE :state_district_id;

-- endpoint: adg_ProgressReport_count
--   no body needed: the years with their number of annual progress reports (adg_monitoring_report1)
SELECT r."year" AS "year", COUNT(*) AS "count"
FROM progress_reports r
GROUP BY r."year"
ORDER BY r."year" DESC;

-- endpoint: adg_ProgressReport_count_detail
--   {year[, proj_id]}: the reports of that year (report2 reads organisational_name, proj_id, inst_abbrev);
--   with proj_id, that project's report (report3 reads title, organisational_name, pi_name, pi_designation,
--   pi_address, pi_contact); a missing key does not filter
SELECT o.organisational_name AS "organisational_name", r.proj_id AS "proj_id", o.inst_abbrev AS "inst_abbrev",
       r."year" AS "year", p.title AS "title", r.pi_name AS "pi_name", r.pi_designation AS "pi_designation",
       r.pi_address AS "pi_address", r.pi_contact AS "pi_contact",
       FORMATDATETIME(r.submitted_on, 'dd-MM-yyyy') || ' 00:00:00' AS "submitted_on"
FROM progress_reports r
JOIN organisations o ON o.organisational_id = r.organisational_id
JOIN projects p ON p.proj_id = r.proj_id
WHERE (CAST(:year AS VARCHAR) IS NULL OR CAST(r."year" AS VARCHAR) = :year)
  AND (CAST(:proj_id AS VARCHAR) IS NULL OR CAST(r.proj_id AS VARCHAR) = :proj_id)
ORDER BY r."year" DESC, o.organisational_id;
